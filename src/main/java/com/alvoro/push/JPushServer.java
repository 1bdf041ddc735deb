/*
 * Declares an empty class in the push package, with no fields or methods.
 */
package com.alvoro.push;

public class JPushServer {
}
