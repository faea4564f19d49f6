/*
 * Hosts the recycler screens in a NavHostFragment and picks where the graph starts from the
 * "intent" extra set by actionStart. A value of 1 starts on the add screen with a "type" argument
 * of "1". Any other value, including a missing extra (read as 0), starts on the list screen with
 * an empty bundle.
 */
package com.lib.jiabao_w.modules.recycler

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.calnevik.modulebase.base.BaseCommonActivity
import com.lib.jiabao_w.R

class RecyclerActivity : BaseCommonActivity() {
    override fun getLayoutID(): Int {
        return R.layout.activity_recycler
    }

    override fun initView() {


        val finder = supportFragmentManager.findFragmentById(R.id.nav_host_fragment_recycler)
        val controller = (finder as NavHostFragment).navController
        val inflater = controller.navInflater
        val graph = inflater.inflate(R.navigation.nav_recycler)

        var  bundle = Bundle()

        if(intent.getIntExtra("intent",0)==1){
            bundle.putString("type","1")
            graph.startDestination = R.id.addRecyclerFragment
        }else{
            graph.startDestination = R.id.myRecyclerFragment
        }
        // The start destination must be set before this call for the choice to apply, and the
        // bundle becomes that destination's arguments.
        controller.setGraph(graph, bundle)


    }


    companion object {
        /**
         * Callers pass 1 to open the add screen directly; the default 0 opens the list.
         */
        fun actionStart(context: Context, intent: Int = 0) {
            val intent1 = Intent(context, RecyclerActivity::class.java)
            intent1.putExtra("intent", intent)
            context.startActivity(intent1)
        }
    }
}
