/*
 * Redirects each file name into a folder picked by the smaller screen side: "x2" when it is at
 * least 600 pixels, otherwise "x". If the "x2" file does not exist, the same name is resolved in
 * "x" instead. Example: "a.png" on a 720×1280 screen resolves to "x2/a.png".
 */
package com.briravan.advent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;

public final class ScreenSizeFileResolver implements FileHandleResolver {
	private FileHandleResolver delegate;
	private String defaultSuffix = "x";
	private String suffix;

	ScreenSizeFileResolver(FileHandleResolver delegate) {
		this(delegate, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
	}

	ScreenSizeFileResolver(FileHandleResolver delegate, int appWidth, int appHeight) {
		this.delegate = delegate;
		chooseSuffix(appWidth < appHeight ? appWidth : appHeight);
	}

	private String buildPath(FileHandle fileRef, String suffix) {
		String prefix = "";
		FileHandle parent = fileRef.parent();
		if (parent != null) {
			// A name with no directory part has an empty parent name and gets no prefix; otherwise
			// the directory stays in front of the size folder, as in "img/x2/a.png".
			if (!parent.name().equals("")) {
				prefix = parent + "/";
			}
		}
		return prefix + suffix + "/" + fileRef.name();
	}

	private void chooseSuffix(int width) {
		if (width >= 600) {
			suffix = "x2";
		} else {
			suffix = defaultSuffix;
		}
	}

	@Override
	public FileHandle resolve(String fileName) {
		FileHandle fileRef = new FileHandle(fileName);
		FileHandle resolved = delegate.resolve(buildPath(fileRef, suffix));
		if (!resolved.exists()) {
			return delegate.resolve(buildPath(fileRef, defaultSuffix));
		}
		return resolved;
	}
}
