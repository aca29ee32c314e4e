/*
 * Empty type with no fields or methods, so an instance carries no data.
 */
package com.allefen.QDay.core.Request.Report;

public class reportResult {
}
