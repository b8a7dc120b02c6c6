/*
 * Declares an empty package-private class with no members.
 */
package com.jalmelio.thememanager.presentation.mine.view;

class EmptyMarker
{
}
