/*
 * Starts the Java server in stubs/server/PediaServer.java as a child process, once per JVM, and
 * gives tests direct access to it. Tests can call its pages, read its access log, make users with
 * unique e-mails and read their ids. waitFor and waitForToast connect the server's real-time
 * answers with Robolectric's paused main looper by running the looper and polling until a
 * condition holds.
 */
package com.galbefen.pedia;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.net.Socket;
import java.net.URI;
import java.util.concurrent.Callable;

import org.robolectric.shadows.ShadowToast;

/** Test helper: starts the server stand-in (stubs/server) once, at the address pedia.base_url names. */
public class TestServer {

	private static final File LOG = new File("target/pedia-server.log");
	/**
	 * Shared by all tests in this JVM; start sets it once and nothing resets it, so later calls
	 * reuse the same process.
	 */
	private static Process server;
	private static int users;

	public static synchronized void start() throws Exception {
		if (server != null) {
			return;
		}
		// Only the port of pedia.base_url is passed to the server and used for the readiness
		// check.
		int port = URI.create(System.getProperty("pedia.base_url")).getPort();
		// Runs the current JVM's java launcher on the source file directly. Standard output
		// becomes the access log that log() reads, while errors go to the test's own error output.
		server = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
				"stubs/server/PediaServer.java", String.valueOf(port)).redirectOutput(LOG)
				.redirectError(ProcessBuilder.Redirect.INHERIT).start();
		// destroy runs when the test JVM exits, so the server process ends with the run.
		Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
		// Tries to connect up to 300 times with 100 ms pauses, about 30 seconds, and returns as
		// soon as the port accepts a connection.
		for (int i = 0; i < 300; i++) {
			try (Socket socket = new Socket("127.0.0.1", port)) {
				return;
			} catch (java.io.IOException notYet) {
				Thread.sleep(100);
			}
		}
		throw new IllegalStateException("server stand-in did not start");
	}

	/** Calls a page of the server directly, as test data set-up: "register.php?name=..." */
	public static String call(String pageAndQuery) throws Exception {
		// pageAndQuery is appended unencoded, so callers must escape spaces and other special
		// characters themselves, as the %20 in ServerJobsTest's store_data calls shows.
		try (java.io.InputStream in = URI.create(System.getProperty("pedia.base_url") + pageAndQuery).toURL().openStream()) {
			return new String(in.readAllBytes(), "UTF-8");
		}
	}

	/** The stand-in's access log: a line for each request, its method and address. */
	public static String log() throws Exception {
		return new String(java.nio.file.Files.readAllBytes(LOG.toPath()), "UTF-8");
	}

	/** Registers a new user through the server and gives its e-mail; its password is "secret". */
	public static String newUser(String name, String sex) throws Exception {
		String email = newEmail();
		call("register.php?name=" + name + "&bday=1990-01-01&sex=" + sex + "&height=170&email=" + email + "&password=secret");
		return email;
	}

	/** The id the server gives the user, read from its login answer. */
	public static String userId(String email) throws Exception {
		// Works only while the user's password is still "secret", as newUser sets it.
		return new org.json.JSONObject(call("login.php?username=" + email + "&password=secret")).getString("id_user");
	}

	/** An e-mail no other test registers. */
	public static synchronized String newEmail() {
		// The counter keeps e-mails apart within one JVM, and nanoTime keeps them apart between
		// runs.
		return "user" + (++users) + "-" + System.nanoTime() + "@pedia.test";
	}

	/** Runs the main looper until the latest toast says toast. */
	public static void waitForToast(String toast) throws Exception {
		waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Runs the main looper until the app's answer has come: condition holds, within 10 seconds. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		// Runs up to 500 rounds of idle plus a 20 ms sleep, about 10 seconds; the sleep gives the
		// app's background threads time to post their results.
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			Thread.sleep(20);
		}
		// A last check after the loop lets a condition that has only just become true still pass;
		// otherwise the test fails with "timed out".
		assertTrue("timed out", condition.call());
	}
}
