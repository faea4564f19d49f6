/*
 * Scores each category item against the trimmed search text and returns those with a positive
 * score in descending order, skipping title rows and nameless items.
 */
package com.lib.jiabao_w.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.com.zenvifen.httpclient.network.model.Children;

public class SearchAlgorithmTool {

    private SearchAlgorithmTool() {
    }

    /**
     * The category items whose names share characters with the search text, those with the most
     * shared characters first (a name holding the whole text comes before all others).
     */
    public static List<Children> countMatch(String searchText, List<Children> list) {
        List<Children> result = new ArrayList<>();
        if (searchText == null || list == null) {
            return result;
        }
        String text = searchText.trim();
        if (text.isEmpty()) {
            return result;
        }
        List<Integer> scores = new ArrayList<>();
        for (Children item : list) {
            if (item.getType() == Children.OPTIONS_TITLE || item.getName() == null) {
                continue;
            }
            int score = count(text, item.getName());
            if (score > 0) {
                int i = 0;
                // Inserts after every equal or higher score, so ties keep the input order, e.g.
                // with scores 4, 2, 2 a new 2 goes fourth.
                while (i < scores.size() && scores.get(i) >= score) {
                    i++;
                }
                scores.add(i, score);
                result.add(i, item);
            }
        }
        return result;
    }

    private static int count(String text, String name) {
        if (name.contains(text)) {
            // A whole-text match scores twice the text length, above any character count, which is
            // at most that length; "纸箱" scores 4 in "旧纸箱" but 2 in "箱纸".
            return text.length() * 2;
        }
        int count = 0;
        for (int i = 0; i < text.length(); i++) {
            if (name.indexOf(text.charAt(i)) >= 0) {
                count++;
            }
        }
        return count;
    }
}
