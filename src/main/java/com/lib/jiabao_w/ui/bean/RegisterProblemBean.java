/*
 * A mutable holder with a getter and a setter for each field; nothing is checked or derived.
 * Fields start at their Java defaults. A new bean has null texts, ic_resource 0, and show false,
 * so it starts folded until setShow(true).
 */
package com.lib.jiabao_w.ui.bean;

/**
 * One question of the registration help list; show says whether its answer is unfolded.
 */
public class RegisterProblemBean {

    private String title;
    private String content;
    private int ic_resource;
    private boolean show;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getIc_resource() {
        return ic_resource;
    }

    public void setIc_resource(int ic_resource) {
        this.ic_resource = ic_resource;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
