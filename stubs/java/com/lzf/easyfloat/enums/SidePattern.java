package com.lzf.easyfloat.enums;

/*
 * Stand-in for EasyFloat (com.github.princekin-f:EasyFloat), which no registry serves: the sides
 * a float window may stick to, as the library's animator interfaces name them.
 */
public enum SidePattern {
    DEFAULT, LEFT, RIGHT, TOP, BOTTOM
}
