/*
 * Empty marker interface with no methods, so implementing it only tags a type.
 */
package com.alvoro.ui.interfaces;

public interface IMainPage {
}
