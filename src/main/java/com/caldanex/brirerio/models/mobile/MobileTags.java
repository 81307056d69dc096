package com.caldanex.brirerio.models.mobile;

/**
 * An entry of the mobile API's tags_list; nothing reads its fields.
 */
public class MobileTags {
}
