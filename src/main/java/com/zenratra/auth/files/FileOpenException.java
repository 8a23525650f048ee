/*
 * Wraps a file in Kotlin's FileSystemException, passing no second file and no reason.
 */
package com.zenratra.auth.files;

import java.io.File;

import kotlin.io.FileSystemException;

final class FileOpenException extends FileSystemException {

    public FileOpenException(File file) {
        super(file, null, null);
    }
}
