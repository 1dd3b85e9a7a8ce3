/*
 * AndroidX FileProvider subclass that adds no behavior of its own.
 */
package com.zenroto.tajicommunity.fileprovider;

import androidx.core.content.FileProvider;

public class AppFileProvider extends FileProvider {


}
