/*
 * Empty package-private class with no fields or methods.
 */
package com.jalmelio.thememanager.presentation.theme.view;

class Placeholder {
}
