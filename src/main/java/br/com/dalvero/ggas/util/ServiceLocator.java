package br.com.dalvero.ggas.util;

import br.com.dalvero.ggas.comum.negocio.ControladorNegocio;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Guarda o único contexto Spring (applicationContext.xml), criado no primeiro uso, que a aplicação
 * web, os testes e qualquer outro chamador compartilham.
 */
public final class ServiceLocator {

	private static ServiceLocator instancia;

	private final ApplicationContext contexto;

	private ServiceLocator() {

		contexto = new ClassPathXmlApplicationContext("applicationContext.xml");
	}

	public static synchronized ServiceLocator getInstancia() {

		if(instancia == null) {
			instancia = new ServiceLocator();
		}
		return instancia;
	}

	public Object getBeanPorID(String id) {

		return contexto.getBean(id);
	}

	public Class<?> getClassPorID(String id) {

		return contexto.getType(id);
	}

	public ControladorNegocio getControladorNegocio(String id) {

		return (ControladorNegocio) contexto.getBean(id);
	}
}
