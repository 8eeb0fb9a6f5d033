/*
 * Stand-in for Matisse's capture settings (the system picker offers its own capture).
 */
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {
    public CaptureStrategy(boolean isPublic, String authority) {
    }
}
