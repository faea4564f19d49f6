/*
 * Holds one selectable option: its text, whether it is chosen, and a type id that defaults to
 * empty.
 */
package com.lib.jiabao_w.modules.supplies

data class selectData(val content: String,val selected: Boolean,val typeId:String = "")
