/*
 * Builds the argument-free navigation actions that lead from the topic list to its publish and
 * my-topic destinations. The private constructor means these companion functions are the only way
 * to get them.
 */
package com.lib.jiabao_w.modules.home.topic

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.lib.jiabao_w.R

class TopicListFragmentDirections private constructor() {
    companion object {
        fun topicListFragmentToTopicPublishFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.topicListFragment_to_topicPublishFragment)

        fun topicListFragmentToMyTopicFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.topicListFragment_to_myTopicFragment)
    }
}
