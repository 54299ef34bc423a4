/*
 * Holds system-wide constants, currently the default Brazilian Portuguese locale; the private
 * constructor keeps the class from being instantiated.
 */
package br.com.dalvero.ggas.util;

import java.util.Locale;

/**
 * Constantes gerais do sistema.
 */
public final class Constantes {

	public static final Locale LOCALE_PADRAO = new Locale("pt", "BR");

	private Constantes() {

	}
}
