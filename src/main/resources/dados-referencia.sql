-- Dados de referência, aplicados a cada início (MERGE: idempotente). Chaves abaixo de 1000.
-- Os registros de negócio (clientes, imóveis, pontos, contratos, faturas...) vêm do restante do sistema pelo mesmo banco.

MERGE INTO USUARIO (CHAVEPRIMARIA, VERSAO, HABILITADO, LOGIN, NOME) KEY (CHAVEPRIMARIA) VALUES (1, 0, TRUE, 'admin', 'Administrador');
