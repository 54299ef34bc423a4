/*
 * Holds MESES_ANO, which maps the month numbers 1 to 12 to their Portuguese names.
 */
package br.com.dalvero.ggas.geral;

import java.io.Serializable;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Mes.
 */
public class Mes implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * LinkedHashMap keeps insertion order, so iteration runs from 1 to 12. The unmodifiable
	 * wrapper throws UnsupportedOperationException on any put or remove.
	 */
	public static final Map<Integer, String> MESES_ANO = Collections.unmodifiableMap(new LinkedHashMap<Integer, String>() {{ put(1, "Janeiro"); put(2, "Fevereiro"); put(3, "Março"); put(4, "Abril"); put(5, "Maio"); put(6, "Junho"); put(7, "Julho"); put(8, "Agosto"); put(9, "Setembro"); put(10, "Outubro"); put(11, "Novembro"); put(12, "Dezembro"); }});
}
