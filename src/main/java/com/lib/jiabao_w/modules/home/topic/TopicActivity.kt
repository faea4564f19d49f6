/*
 * Chooses the first screen of the topic navigation graph from the "type" intent extra and passes
 * that same extra on as the graph's start arguments.
 */
package com.lib.jiabao_w.modules.home.topic

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.calnevik.modulebase.base.BaseCommonActivity
import com.lib.jiabao_w.R

class TopicActivity : BaseCommonActivity() {
    override fun getLayoutID(): Int = R.layout.activity_topic
    override fun initView() {
        val type = intent.getStringExtra("type")
        val host =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment?
        val navController = host!!.navController
        val inflater = navController.navInflater
        val graph = inflater.inflate(R.navigation.nav_topic_page)
        val bundle = Bundle()
        bundle.putString("type", type)
        // Only the exact string "1" starts on the list screen; a missing extra or any other value
        // starts on the publish screen.
        if (type == "1") {
            graph.setStartDestination(R.id.topicListFragment)
        } else {
            graph.setStartDestination(R.id.topicPublishFragment)
        }
        navController.setGraph(graph, bundle)
    }
}
