/*
 * Base class that carries the source language field for its subclasses.
 */
package app.language;

/**
 * The part of the language catalog that Translator reads.
 */
public class LanguageList {
    public Object sourceLanguage;
}
