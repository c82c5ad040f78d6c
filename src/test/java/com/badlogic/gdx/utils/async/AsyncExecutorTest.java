/*
 * Checks that an AsyncExecutor with one thread returns a submitted task's result, and that a
 * submit after dispose throws GdxRuntimeException.
 */
package com.badlogic.gdx.utils.async;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.badlogic.gdx.utils.GdxRuntimeException;

import org.junit.Test;

public class AsyncExecutorTest {
	@Test
	public void runsTasksUntilDisposedThenRefusesThem() {
		AsyncExecutor executor = new AsyncExecutor(1);
		assertEquals("done", executor.submit(() -> "done").get());
		executor.dispose();
		assertThrows(GdxRuntimeException.class, () -> executor.submit(() -> "late"));
	}
}
