/*
 * String keys naming the five bottom tabs; BottomTabHelper matches tab item names against some of
 * them.
 */
package com.galbenex.business.constants

class TabItemName {
    companion object {
        const val mainTabName = "main"
        const val investmentTabName = "investment"
        const val discoveryTabName = "discovery"
        const val treasureTabName = "treasure"
        const val centerTabName = "center"
    }

}
