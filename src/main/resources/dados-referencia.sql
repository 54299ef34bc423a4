-- Dados de referência, aplicados a cada início (MERGE: idempotente). Chaves abaixo de 1000.
-- Os registros de negócio (clientes, imóveis, pontos, contratos, faturas...) vêm do restante do sistema pelo mesmo banco.

MERGE INTO USUARIO (CHAVEPRIMARIA, VERSAO, HABILITADO, LOGIN, NOME) KEY (CHAVEPRIMARIA) VALUES (1, 0, TRUE, 'admin', 'Administrador');
-- Segmentos: periodicidades e tipos de segmento (EntidadeConteudo da classe 300).
MERGE INTO PERIODICIDADE (CHAVEPRIMARIA, VERSAO, HABILITADO, DESCRICAO, QUANTIDADECICLO) KEY (CHAVEPRIMARIA) VALUES (310, 0, TRUE, 'Mensal', 1), (311, 0, TRUE, 'Quinzenal', 2), (312, 0, TRUE, 'Semanal', 4);
MERGE INTO ENTIDADE_CONTEUDO (CHAVEPRIMARIA, VERSAO, HABILITADO, DESCRICAO, ENTIDADECLASSE) KEY (CHAVEPRIMARIA) VALUES (301, 0, TRUE, 'Residencial', 300), (302, 0, TRUE, 'Comercial', 300), (303, 0, TRUE, 'Industrial', 300);
-- Movimento dos arrecadadores: formas de arrecadação (EntidadeConteudo da classe 550), operação agendada e diretório de upload.
MERGE INTO ENTIDADE_CONTEUDO (CHAVEPRIMARIA, VERSAO, HABILITADO, DESCRICAO, ENTIDADECLASSE) KEY (CHAVEPRIMARIA) VALUES (551, 0, TRUE, 'Código de Barras', 550), (552, 0, TRUE, 'Débito Automático', 550);
MERGE INTO OPERACAO (CHAVEPRIMARIA, VERSAO, HABILITADO, DESCRICAO, ACAO) KEY (CHAVEPRIMARIA) VALUES (550, 0, TRUE, 'Registrar Movimento dos Arrecadadores', '/processarRegistrarMovimentoArrecadadores.do');
MERGE INTO PARAMETRO_SISTEMA (CHAVEPRIMARIA, VERSAO, HABILITADO, CODIGO, VALOR) KEY (CHAVEPRIMARIA) VALUES (550, 0, TRUE, 'DIRETORIO_ARQUIVOS_UPLOAD', '/tmp/');
MERGE INTO PARAMETRO_SISTEMA (CHAVEPRIMARIA, VERSAO, HABILITADO, CODIGO, VALOR) KEY (CHAVEPRIMARIA) VALUES (350, 0, TRUE, 'QUANTIDADE_ANOS_CALENDARIO', '5');
-- Simulação do fornecimento de gás: tipos de cálculo da vigência de tarifa (EntidadeConteudo da classe 750; chaves 1 e 2 fixadas no código).
MERGE INTO ENTIDADE_CONTEUDO (CHAVEPRIMARIA, VERSAO, HABILITADO, DESCRICAO, ENTIDADECLASSE) KEY (CHAVEPRIMARIA) VALUES (1, 0, TRUE, 'Por Faixa', 750), (2, 0, TRUE, 'Em Cascata', 750);
-- Associação de medidores e corretores: operações e listas (classes 400 a 440).
MERGE INTO OPERACAO_MEDIDOR (CHAVEPRIMARIA, VERSAO, HABILITADO, DESCRICAO) KEY (CHAVEPRIMARIA) VALUES (1, 0, TRUE, 'Instalação'), (2, 0, TRUE, 'Substituição'), (5, 0, TRUE, 'Retirada'), (7, 0, TRUE, 'Ativação');
MERGE INTO ENTIDADE_CONTEUDO (CHAVEPRIMARIA, VERSAO, HABILITADO, DESCRICAO, ENTIDADECLASSE) KEY (CHAVEPRIMARIA) VALUES (401, 0, TRUE, 'Abrigo', 400), (402, 0, TRUE, 'Cavalete', 400),
 (411, 0, TRUE, 'Caixa com cadeado', 410), (412, 0, TRUE, 'Sem proteção', 410), (416, 0, TRUE, 'Defeito', 415), (417, 0, TRUE, 'Manutenção', 415),
 (421, 0, TRUE, 'Diafragma', 420), (422, 0, TRUE, 'Rotativo', 420), (426, 0, TRUE, 'Elster', 425), (427, 0, TRUE, 'Itron', 425), (431, 0, TRUE, 'G4', 430), (432, 0, TRUE, 'G16', 430),
 (436, 0, TRUE, 'Elster', 435), (437, 0, TRUE, 'Itron', 435), (441, 0, TRUE, 'PTZ', 440), (442, 0, TRUE, 'PT', 440);
-- Paradas programadas: tipos de parada (classe 600; chaves do código), situação ativa de contrato (classe 610) e unidades de pressão (classe 620).
MERGE INTO ENTIDADE_CONTEUDO (CHAVEPRIMARIA, VERSAO, HABILITADO, DESCRICAO, ENTIDADECLASSE) KEY (CHAVEPRIMARIA) VALUES (71, 0, TRUE, 'Parada Programada', 600), (72, 0, TRUE, 'Parada Não Programada', 600), (73, 0, TRUE, 'Parada por Caso Fortuito ou Força Maior', 600), (74, 0, TRUE, 'Falha de Fornecimento', 600), (601, 0, TRUE, 'Ativo', 610);
MERGE INTO PARAMETRO_SISTEMA (CHAVEPRIMARIA, VERSAO, HABILITADO, CODIGO, VALOR) KEY (CHAVEPRIMARIA) VALUES (600, 0, TRUE, 'CODIGO_SITUACAO_CONTRATO_ATIVO', '601');
MERGE INTO UNIDADE (CHAVEPRIMARIA, VERSAO, HABILITADO, DESCRICAO, CLASSEUNIDADE) KEY (CHAVEPRIMARIA) VALUES (621, 0, TRUE, 'bar', 620), (622, 0, TRUE, 'kgf/cm²', 620), (623, 0, TRUE, 'psi', 620);
-- Recebimentos: situações (EntidadeConteudo da classe 500), tipos de documento (classe 510) e os parâmetros que o código lê.
MERGE INTO ENTIDADE_CONTEUDO (CHAVEPRIMARIA, VERSAO, HABILITADO, DESCRICAO, ENTIDADECLASSE) KEY (CHAVEPRIMARIA) VALUES (501, 0, TRUE, 'Normal', 500), (502, 0, TRUE, 'Estornado', 500), (511, 0, TRUE, 'Fatura', 510), (512, 0, TRUE, 'Nota de Débito', 510), (513, 0, TRUE, 'Nota de Crédito', 510);
MERGE INTO PARAMETRO_SISTEMA (CHAVEPRIMARIA, VERSAO, HABILITADO, CODIGO, VALOR) KEY (CHAVEPRIMARIA) VALUES (501, 0, TRUE, 'CODIGO_SITUACAO_RECEBIMENTO_NORMAL', '501'), (502, 0, TRUE, 'CODIGO_SITUACAO_RECEBIMENTO_ESTORNADO', '502'), (503, 0, TRUE, 'CODIGO_TIPO_DOCUMENTO_FATURA', '511'), (504, 0, TRUE, 'REFERENCIA_CONTABIL', '202401');
-- Cronogramas de faturamento: atividades do sistema que entram nos cronogramas.
MERGE INTO ATIVIDADE_SISTEMA (CHAVEPRIMARIA, VERSAO, HABILITADO, DESCRICAO, INDICADORCRONOGRAMA) KEY (CHAVEPRIMARIA) VALUES (451, 0, TRUE, 'Gerar dados para leitura', TRUE),
 (452, 0, TRUE, 'Realizar leitura', TRUE), (453, 0, TRUE, 'Registrar leitura', TRUE), (454, 0, TRUE, 'Consistir leitura', TRUE), (455, 0, TRUE, 'Faturar grupo', TRUE), (456, 0, TRUE, 'Emitir faturas', TRUE);
