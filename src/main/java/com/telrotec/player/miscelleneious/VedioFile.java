package com.telrotec.player.miscelleneious;

import androidx.core.content.FileProvider;

/**
 * FileProvider subclass with no overrides, so it behaves exactly as FileProvider does.
 */
public class VedioFile extends FileProvider {

}
