package com.brabetix.baseview.module;

/**
 * Entry of ParameterInfo.so_path; the server's fields are not used by the module.
 */
public class SopathInfo {
}
