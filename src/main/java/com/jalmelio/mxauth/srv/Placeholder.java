/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.jalmelio.mxauth.srv;

class Placeholder {}
