package com.chad.library;

import androidx.databinding.MergedDataBinderMapper;

/**
 * This module binds no layouts of its own, so its mapper adds none; a normal Android build generates it.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
}
