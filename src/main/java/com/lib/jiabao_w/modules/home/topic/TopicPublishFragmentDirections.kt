/*
 * Provides the navigation action from the publish screen to the my-topics screen, used by the
 * my-published button.
 */
package com.lib.jiabao_w.modules.home.topic

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.lib.jiabao_w.R

class TopicPublishFragmentDirections private constructor() {
  companion object {
    fun topicPublishFragmentToMyTopicFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.topicPublishFragment_to_myTopicFragment)
  }
}
