// Stand-in for the host IDE's platform.
package com.intellij.ui;

public record SimpleColoredText(String text, SimpleTextAttributes attributes) {
}
