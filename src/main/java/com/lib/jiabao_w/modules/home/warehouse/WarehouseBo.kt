/*
 * Declares WarehouseBo, an empty class with no members.
 */
package com.lib.jiabao_w.modules.home.warehouse

class WarehouseBo
