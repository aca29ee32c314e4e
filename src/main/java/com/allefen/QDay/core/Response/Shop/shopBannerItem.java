/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.allefen.QDay.core.Response.Shop;

public class shopBannerItem {
}
