/*
 * Enumerates the two selection modes, RANGE and PATH.
 */
package com.caldanex.brirerio.utils.selection;

public enum Mode {
    RANGE,
    PATH
}
