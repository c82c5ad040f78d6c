/*
 * Checks that ScreenSizeFileResolver picks the x2 folder when the screen's shorter side is at
 * least 600 and the file exists there, and the x folder otherwise.
 */
package com.briravan.advent;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.files.FileHandle;

import java.io.File;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ScreenSizeFileResolverTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private String resolve(int width, int height, String name) throws IOException {
		// Only a.png has an x2 copy, so b.png falls back to x. img/a.png shows that the size
		// folder goes just before the file name, giving img/x2/a.png.
		for (String path : new String[] {"x/a.png", "x/b.png", "x2/a.png", "img/x2/a.png"}) {
			File file = new File(folder.getRoot(), path);
			file.getParentFile().mkdirs();
			file.createNewFile();
		}
		FileHandle resolved = new ScreenSizeFileResolver(path -> new FileHandle(new File(folder.getRoot(), path)), width, height)
			.resolve(name);
		return resolved.path().substring(folder.getRoot().getPath().length() + 1);
	}

	@Test
	public void aShorterSideOf600OrMoreTakesX2WhereTheFileIsThere() throws IOException {
		assertEquals("x2/a.png", resolve(1280, 600, "a.png"));
		assertEquals("x/b.png", resolve(600, 1280, "b.png"));
		assertEquals("img/x2/a.png", resolve(720, 1280, "img/a.png"));
	}

	@Test
	public void aSmallerScreenTakesX() throws IOException {
		assertEquals("x/a.png", resolve(1280, 599, "a.png"));
	}
}
