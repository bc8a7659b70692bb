/*
 * Declares an empty class with no fields or methods.
 */
package com.example.appmessge.Utils.aliUtils;

public class AuthResult {
}
