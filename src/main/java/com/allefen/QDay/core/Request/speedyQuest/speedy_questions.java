/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.allefen.QDay.core.Request.speedyQuest;

public class speedy_questions {
}
