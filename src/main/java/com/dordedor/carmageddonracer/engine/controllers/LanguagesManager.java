/*
 * Loads the game's texts once, for the first caller, from a properties file chosen by the default
 * locale, then serves them by key. The locale code that was chosen stays readable afterwards.
 */
package com.dordedor.carmageddonracer.engine.controllers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.IOException;
import java.io.Reader;
import java.util.Locale;
import java.util.Properties;

/**
 * Texts of the game in the language in use: res/strings_<language>.properties,
 * English when the device's language has no file.
 */
public class LanguagesManager {

	private static final String DEFAULT_LANGUAGE = "en_US";

	// Singleton
	private volatile static LanguagesManager instance;

	private final Properties strings = new Properties();
	private String language;

	private LanguagesManager() {
		// A German device in Germany gives "de_DE". If res/strings_de_DE.properties is missing,
		// "en_US" is used instead, so that file must exist.
		language = Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry();
		FileHandle file = Gdx.files.internal("res/strings_" + language + ".properties");
		if (!file.exists()) {
			language = DEFAULT_LANGUAGE;
			file = Gdx.files.internal("res/strings_" + language + ".properties");
		}
		// Read through a UTF-8 reader, so texts outside Latin-1 load as written.
		try (Reader reader = file.reader("UTF-8")) {
			strings.load(reader);
		} catch (IOException e) {
			throw new GdxRuntimeException(e);
		}
	}

	// Singleton
	public static LanguagesManager getInstance() {
		// Double-checked locking: the volatile field is read once into a local on the fast path
		// and checked again under the lock, so only one instance is built. The first call needs
		// Gdx.files, so it must come after the application starts.
		LanguagesManager localInstance = instance;
		if (localInstance == null) {
			synchronized (LanguagesManager.class) {
				localInstance = instance;
				if (localInstance == null) {
					instance = localInstance = new LanguagesManager();
				}
			}
		}

		return localInstance;
	}

	public String getString(String key) {
		// Null for a key the file lacks.
		return strings.getProperty(key);
	}

	// The language in use, as language_COUNTRY
	public String getLanguage() {
		return language;
	}
}
