package br.com.dalvero.ggas.util;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

/**
 * Cria o contexto Spring (esquema, dados de referência, controladores) quando a aplicação web
 * inicia, e não no primeiro pedido.
 */
public class InicializadorContexto implements ServletContextListener {

	public void contextInitialized(ServletContextEvent evento) {

		ServiceLocator.getInstancia();
	}

	public void contextDestroyed(ServletContextEvent evento) {

	}
}
