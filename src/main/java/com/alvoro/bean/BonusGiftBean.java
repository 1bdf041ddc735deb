/*
 * Subclass of CommodityBean that adds nothing and inherits all of its behaviour.
 */
package com.alvoro.bean;

public class BonusGiftBean extends CommodityBean{
}
