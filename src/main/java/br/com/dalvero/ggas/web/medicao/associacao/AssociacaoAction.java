/*
 * Drives the screen that links a consumption point to a meter or to a flow corrector. It covers
 * searching points, showing the link form for one meter operation, saving the link, and two popups
 * that list available meters and available correctors. Form values are copied into HashMap filters
 * keyed by the constant names below. A filter gets only positive ids and non-empty strings, and is
 * then handed to fachada. The search filter is kept in the session, so a later search with
 * exibirDadosFiltro set can reuse it and refill the form. In both showing and saving, the
 * association type picks the meter path or the corrector path. When showing, the operation id
 * decides which lists and which data block go into the request.
 */
package br.com.dalvero.ggas.web.medicao.associacao;

import br.com.dalvero.ggas.cadastro.cliente.Cliente;
import br.com.dalvero.ggas.cadastro.funcionario.Funcionario;
import br.com.dalvero.ggas.cadastro.imovel.Imovel;
import br.com.dalvero.ggas.cadastro.imovel.PontoConsumo;
import br.com.dalvero.ggas.comum.exception.FormatoInvalidoException;
import br.com.dalvero.ggas.contrato.contrato.ContratoPontoConsumo;
import br.com.dalvero.ggas.medicao.leitura.InstalacaoMedidor;
import br.com.dalvero.ggas.medicao.medidor.OperacaoMedidor;
import br.com.dalvero.ggas.util.Constantes;
import br.com.dalvero.ggas.util.DispatchAction;
import br.com.dalvero.ggas.util.Util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;
import org.joda.time.DateTime;

public class AssociacaoAction extends DispatchAction {

    /**
     * Forward name used by every screen method in this action. Each method ends by resolving it on
     * the mapping, directly or through another screen method.
     */
    private static final String FORWARD_SUCESSO = "sucesso";

    private static final String CHAVES_PRIMARIAS = "chavesPrimarias";

    private static final String LISTA_PONTO_CONSUMO = "listaPontoConsumoAssociacao";

    private static final String LISTA_TIPO_ASSOCIACAO = "listaTipoAssociacao";

    private static final String LISTA_MEDIDOR_LOCAL_INSTALACAO = "listaMedidorLocalInstalacao";

    private static final String LISTA_MEDIDOR_PROTECAO = "listaMedidorProtecao";

    private static final String LISTA_FUNCIONARIO = "listaFuncionario";

    private static final String LISTA_MEDIDOR_MOTIVO_OPERACAO = "listaMedidorMotivoOperacao";

    /**
     * Form property for the key of the meter currently installed at the point.
     * configurarDadosMedidorAnterior writes it, and obterDadosAssociacaoPontoConsumoMedidor reads
     * it back when saving.
     */
    private static final String ID_MEDIDOR_ANTERIOR = "chaveMedidorAnterior";

    /**
     * Form property for the key of the corrector currently installed. It is filled by
     * configurarDadosCorretorVazaoAnterior and read back by
     * obterDadosAssociacaoPontoConsumoCorretorVazao.
     */
    private static final String ID_CORRETOR_VAZAO_ANTERIOR = "chaveCorretorVazaoAnterior";

    private static final String ID_CLIENTE = "idCliente";

    private static final String ID_IMOVEL = "idImovel";

    private static final String NUMERO_MEDIDOR = "numeroMedidor";

    private static final String NUMERO_CORRETOR_VAZAO = "numeroCorretorVazao";

    private static final String ID_PONTO_CONSUMO = "idPontoConsumo";

    private static final String ID_OPERACAO_MEDIDOR = "idOperacaoMedidor";

    private static final String TIPO_ASSOCIACAO = "tipoAssociacao";

    private static final String DESCRICAO_PONTO_CONSUMO = "descricaoPontoConsumo";

    private static final String ENDERECO_PONTO_CONSUMO = "enderecoPontoConsumo";

    private static final String CEP_PONTO_CONSUMO = "cepPontoConsumo";

    private static final String COMPLEMENTO_PONTO_CONSUMO = "complementoPontoConsumo";

    private static final String PRESSAO = "pressao";

    private static final String FATOR_CORRECAO = "fatorCorrecao";

    private static final String TITULO_ASSOCIACAO = "tituloAssociacao";

    private static final String NUMERO_SERIE_MEDIDOR_ANTERIOR = "numeroSerieMedidorAnterior";

    private static final String TIPO_MEDIDOR_ANTERIOR = "tipoMedidorAnterior";

    private static final String MODELO_MEDIDOR_ANTERIOR = "modeloMedidorAnterior";

    private static final String MARCA_MEDIDOR_ANTERIOR = "marcaMedidorAnterior";

    private static final String NUMERO_DIGITOS_MEDIDOR_ANTERIOR = "numeroDigitosMedidorAnterior";

    private static final String NUMERO_SERIE_CORRETOR_VAZAO_ANTERIOR = "numeroSerieCorretorVazaoAnterior";

    private static final String MODELO_CORRETOR_VAZAO_ANTERIOR = "modeloCorretorVazaoAnterior";

    private static final String MARCA_CORRETOR_VAZAO_ANTERIOR = "marcaCorretorVazaoAnterior";

    private static final String TIPO_ASSOCIACAO_PONTO_CONSUMO_MEDIDOR = "tipoAssociacaoPontoConsumoMedidor";

    private static final String TIPO_ASSOCIACAO_PONTO_CONSUMO_CORRETOR_VAZAO = "tipoAssociacaoPontoConsumoCorretorVazao";

    /**
     * Request attribute naming the data block the page should show. Its values are
     * "dadosInstalacao", "dadosSubstituicao", "dadosAtivacao" or "dadosRetirada", set by
     * operation.
     */
    private static final String DADOS = "dados";

    private static final String ID_CORRETOR_VAZAO_ATUAL = "chaveCorretorVazaoAtual";

    private static final String ID_MEDIDOR_ATUAL = "chaveMedidorAtual";

    private static final String DATA_MEDIDOR_CORRETOR_VAZAO = "dataMedidorCorretorVazao";

    private static final String HORA_MEDIDOR_CORRETOR_VAZAO = "horaMedidorCorretorVazao";

    private static final String MEDIDOR_LOCAL_INSTALACAO = "medidorLocalInstalacao";

    private static final String MEDIDOR_PROTECAO = "medidorProtecao";

    private static final String LEITURA_ATUAL = "leituraAtual";

    private static final String FUNCIONARIO = "funcionario";

    private static final String MEDIDOR_MOTIVO_OPERACAO = "medidorMotivoOperacao";

    private static final String LEITURA_ANTERIOR = "leituraAnterior";

    /**
     * Session attribute key for the last search filter. It is written by pesquisarAssociacao and
     * read back when the form asks to show the previous filter.
     */
    private static final String FILTRO_ASSOCIACAO_PONTO_CONSUMO = "filtroAssociaoPontoConsumo";

    private static final String NOME_CLIENTE = "nomeCliente";

    private static final String DOCUMENTO_CLIENTE = "documentoCliente";

    private static final String EMAIL_CLIENTE = "emailCliente";

    private static final String ENDERECO_CLIENTE = "enderecoCliente";

    private static final String INDICADOR_PESQUISA = "indicadorPesquisa";

    private static final String NOME_FANTASIA_IMOVEL = "nomeFantasiaImovel";

    private static final String MATRICULA_IMOVEL = "matriculaImovel";

    private static final String NUMERO_IMOVEL = "numeroImovel";

    private static final String CIDADE_IMOVEL = "cidadeImovel";

    private static final String CONDOMINIO_IMOVEL = "condominio";

    private static final String EXIBIR_DADOS_FILTRO = "exibirDadosFiltro";

    private static final String DATA_INICIO_INSTALACAO = "dataInicioInstalacao";

    private static final String DATA_LIMITE_INSTALACAO = "dataLimiteInstalacao";

    private static final String LISTA_MARCA_MEDIDOR = "listaMarcaMedidor";

    private static final String LISTA_MODELO_MEDIDOR = "listaModeloMedidor";

    private static final String LISTA_TIPO_MEDIDOR = "listaTipoMedidor";

    private static final String ID_MARCA = "idMarca";

    private static final String ID_MODELO = "idModelo";

    private static final String HABILITADO = "habilitado";

    private static final String ID_TIPO = "idTipo";

    /**
     * Form property for a partial serial number. Both popup filters read it but store it under the
     * key "numeroSerieParcial", not under this name.
     */
    private static final String NUMERO_SERIE = "numeroSerie";

    private static final String LISTA_MARCA = "listaMarca";

    private static final String LISTA_MODELO = "listaModelo";

    private static final String LISTA_VAZAO = "listaVazao";

    private static final String DESCRICAO_MODELO = "descricaoModelo";

    /**
     * Saves one association. It builds the base filter, adds audit data, then adds either the
     * meter fields or the corrector fields. Both paths go through the same fachada insert. It
     * finishes by showing a success message and running the point search again.
     */
    public ActionForward salvarAssociacao(ActionMapping mapping, ActionForm actionForm, HttpServletRequest request,
                    HttpServletResponse response) throws Exception {

        saveToken(request);

        Map<String, Object> filtro = null;

		DynaActionForm form = (DynaActionForm) actionForm;

        filtro = obterDadosAssociacao(form);
        // Audit data goes into the same map, so the insert call receives it alongside the
        // association fields.
        filtro.put("dadosAuditoria", getDadosAuditoria(request));

        // obterDadosAssociacao puts the type key in the map only when the form type is positive.
        // The cast below therefore never sees null.
        if (filtro.containsKey(TIPO_ASSOCIACAO)) {
            if (fachada.isAssociacaoPontoConsumoMedidor((Integer) filtro.get(TIPO_ASSOCIACAO))) {
                // The helper adds its fields to the map it receives and returns that same map.
                // Reassigning it keeps the base keys and the audit data.
                filtro = obterDadosAssociacaoPontoConsumoMedidor(filtro, form);
                fachada.inserirAssociacaoPontoConsumoMedidorCorretorVazao(filtro);
            } else if (fachada.isAssociacaoPontoConsumoCorretorVazao((Integer) filtro.get(TIPO_ASSOCIACAO))) {
                filtro = obterDadosAssociacaoPontoConsumoCorretorVazao(filtro, form);
                fachada.inserirAssociacaoPontoConsumoMedidorCorretorVazao(filtro);
            }
        }

        exibirMensagem(request, "SUCESSO_ASSOCIACAO_PONTO_CONSUMO_MEDIDOR_CORRETOR_VAZAO");
        // Reruns the search with the same form. If exibirDadosFiltro is true there, the filter
        // saved in the session is reused, and the list the user came from is shown again.
        return pesquisarAssociacao(mapping, form, request, response);

    }

    /**
     * Shows the association form for one point, type and operation. fachada validates the base
     * filter first. If validation throws, no form or request data is configured and no forward is
     * returned.
     */
    public ActionForward exibirAssociacao(ActionMapping mapping, ActionForm actionForm, HttpServletRequest request,
                    HttpServletResponse response) throws Exception {

        saveToken(request);

        DynaActionForm form = (DynaActionForm) actionForm;
        Map<String, Object> filtro = null;

        filtro = obterDadosAssociacao(form);

        fachada.validarDadosAssociacao(filtro);

        configurarDadosAssociacao(request, form);

        return mapping.findForward(FORWARD_SUCESSO);

    }

    /**
     * Puts the association type map in the request and forwards to the search page.
     * pesquisarAssociacao also ends here after it fills the point list.
     */
    public ActionForward exibirPesquisaAssociacao(ActionMapping mapping, ActionForm actionForm, HttpServletRequest request,
                    HttpServletResponse response) throws Exception {

        configurarDadosPesquisaAssociacao(request);

        return mapping.findForward(FORWARD_SUCESSO);
    }

    /**
     * Lists consumption points in one of two modes. With exibirDadosFiltro true, the filter from
     * the previous search is taken from the session and copied back into the form. Otherwise a new
     * filter is built from the form. The filter used is then stored in the session again.
     */
    public ActionForward pesquisarAssociacao(ActionMapping mapping, ActionForm actionForm, HttpServletRequest request,
                    HttpServletResponse response) throws Exception {

        DynaActionForm form = (DynaActionForm) actionForm;

        Boolean exibirDadosFiltro = (Boolean) form.get(EXIBIR_DADOS_FILTRO);

        Map<String, Object> filtro = null;
        // A null flag counts as false, which starts a fresh search.
        if (exibirDadosFiltro != null && exibirDadosFiltro) {
            filtro = (Map<String, Object>) request.getSession().getAttribute(FILTRO_ASSOCIACAO_PONTO_CONSUMO);
            configurarDadosFiltroPesquisaAssociacao(form, filtro, request);
        } else {
            // The old filter is dropped before the new one is built. The session then holds only
            // the filter of the search being run.
            request.getSession().removeAttribute(FILTRO_ASSOCIACAO_PONTO_CONSUMO);
            filtro = obterFiltroPesquisaAssociacao(form);
        }
        // Paging settings are added to the filter before the listing. The same map, paging
        // included, is what ends up in the session.
        super.adicionarFiltroPaginacao(request, filtro);

        Collection<PontoConsumo> listaPontoConsumo = new ArrayList<>();
        Long chaveCliente = (Long) form.get(ID_CLIENTE);

        // Verifica se a chave do cliente no formulário é
        // maior que zero, nesse caso o resultado será
        // somente por cliente.
        if (chaveCliente != null && chaveCliente > 0) {
            listaPontoConsumo.addAll(fachada.listarPontoConsumoPorCliente(chaveCliente));
        } else {
            // With no positive client key, the filter decides the result. It may hold a property
            // key, a meter number and a corrector number, or none of them.
            listaPontoConsumo.addAll(fachada.listarPontosConsumo(filtro));
        }

        // The full collection is built first and then wrapped as a paged collection, using the
        // paging data in the filter.
        request.setAttribute(LISTA_PONTO_CONSUMO, super.criarColecaoPaginada(request, filtro, listaPontoConsumo));

        request.getSession().setAttribute(FILTRO_ASSOCIACAO_PONTO_CONSUMO, filtro);

        // Ends through the screen method, so the association type list is always in the request
        // when the page renders.
        return exibirPesquisaAssociacao(mapping, form, request, response);
    }

    /**
     * Fills the association page. The point details go into the form, and the title goes into the
     * request. Type-specific lists and flags are added last. The title is the operation
     * description, " - ", and the label the type map gives for the form type. For description "X"
     * and label "Y" it is "X - Y". A type absent from the map gives "X - null".
     */
    private void configurarDadosAssociacao(HttpServletRequest request, DynaActionForm form) throws Exception {

        Map<Integer, String> listaTipoAssociacao = fachada.obterTiposAssociacoes();
        Integer tipoAssociacao = (Integer) form.get(TIPO_ASSOCIACAO);
        OperacaoMedidor operacaoMedidor = fachada.obterOperacaoMedidor((Long) form.get(ID_OPERACAO_MEDIDOR));

        // Point data is set on the form before either branch runs, so it is present for both meter
        // and corrector pages.
        configurarDadosPontoConsumo(form);

        String tituloAssociacao = operacaoMedidor.getDescricao() + " - " + listaTipoAssociacao.get(tipoAssociacao);
        request.setAttribute(TITULO_ASSOCIACAO, tituloAssociacao);

        // A type that neither fachada check accepts leaves only the title and point data. No lists
        // or flags are set.
        if (fachada.isAssociacaoPontoConsumoMedidor(tipoAssociacao)) {
            configurarDadosAssociacaoPontoConsumoMedidor(request, form);
        } else if (fachada.isAssociacaoPontoConsumoCorretorVazao(tipoAssociacao)) {
            configurarDadosAssociacaoPontoConsumoCorretorVazao(request, form);
        }
    }

    /**
     * Meter path. For each operation it puts the needed lists and a data block name in the
     * request. Installation needs no previous meter. Substitution, activation and removal load the
     * current meter into the form. Only substitution and activation also set the allowed date
     * range.
     */
    private void configurarDadosAssociacaoPontoConsumoMedidor(HttpServletRequest request, DynaActionForm form) throws Exception {

        // The form value is unboxed to long before it is compared with the OperacaoMedidor
        // constants. An id matching none of them only gets the flag set below.
        long idOperacao = (Long) form.get(ID_OPERACAO_MEDIDOR);

        if (idOperacao == OperacaoMedidor.OPERACAO_INSTALACAO) {
            request.setAttribute(LISTA_MEDIDOR_LOCAL_INSTALACAO, fachada.listarMedidorLocalInstalacao());
            request.setAttribute(LISTA_MEDIDOR_PROTECAO, fachada.listarMedidorProtecao());
            request.setAttribute(LISTA_FUNCIONARIO, obterFuncionarios());
            request.setAttribute(DADOS, "dadosInstalacao");

        } else if (idOperacao == OperacaoMedidor.OPERACAO_SUBSTITUICAO) {
            configurarDadosMedidorAnterior(form);
            request.setAttribute(LISTA_MEDIDOR_LOCAL_INSTALACAO, fachada.listarMedidorLocalInstalacao());
            request.setAttribute(LISTA_MEDIDOR_PROTECAO, fachada.listarMedidorProtecao());
            request.setAttribute(LISTA_FUNCIONARIO, obterFuncionarios());
            request.setAttribute(LISTA_MEDIDOR_MOTIVO_OPERACAO, fachada.listarMotivoOperacaoMedidor());
            request.setAttribute(DADOS, "dadosSubstituicao");

            // Called after the lists are set. It adds the start and limit dates only when the
            // point has a dated installation.
            configurarDatasIntalacaoMedidor(form, request);
        } else if (idOperacao == OperacaoMedidor.OPERACAO_ATIVACAO) {
            // Activation needs the current meter and the employee list, but not the location,
            // protection or reason lists.
            configurarDadosMedidorAnterior(form);
            request.setAttribute(LISTA_FUNCIONARIO, obterFuncionarios());
            request.setAttribute(DADOS, "dadosAtivacao");

            configurarDatasIntalacaoMedidor(form, request);
        } else if (idOperacao == OperacaoMedidor.OPERACAO_RETIRADA) {
            configurarDadosMedidorAnterior(form);
            request.setAttribute(LISTA_FUNCIONARIO, obterFuncionarios());
            request.setAttribute(LISTA_MEDIDOR_MOTIVO_OPERACAO, fachada.listarMotivoOperacaoMedidor());
            request.setAttribute(DADOS, "dadosRetirada");
        }

        // Set for every operation, including ids that match no branch. The page uses it to show
        // the meter path.
        request.setAttribute(TIPO_ASSOCIACAO_PONTO_CONSUMO_MEDIDOR, true);
    }

    /**
     * Corrector path, built like the meter path but with no activation branch and no date range.
     * Installation here lists locations and employees but not protections. Substitution and
     * removal load the current corrector into the form instead of the meter.
     */
    private void configurarDadosAssociacaoPontoConsumoCorretorVazao(HttpServletRequest request, DynaActionForm form) throws Exception {

        long idOperacao = (Long) form.get(ID_OPERACAO_MEDIDOR);

        if (idOperacao == OperacaoMedidor.OPERACAO_INSTALACAO) {
            request.setAttribute(LISTA_MEDIDOR_LOCAL_INSTALACAO, fachada.listarMedidorLocalInstalacao());
            request.setAttribute(LISTA_FUNCIONARIO, obterFuncionarios());
            request.setAttribute(DADOS, "dadosInstalacao");
        } else if (idOperacao == OperacaoMedidor.OPERACAO_SUBSTITUICAO) {
            configurarDadosCorretorVazaoAnterior(form);
            request.setAttribute(LISTA_MEDIDOR_LOCAL_INSTALACAO, fachada.listarMedidorLocalInstalacao());
            request.setAttribute(LISTA_MEDIDOR_PROTECAO, fachada.listarMedidorProtecao());
            request.setAttribute(LISTA_FUNCIONARIO, obterFuncionarios());
            request.setAttribute(LISTA_MEDIDOR_MOTIVO_OPERACAO, fachada.listarMotivoOperacaoMedidor());
            request.setAttribute(DADOS, "dadosSubstituicao");
        } else if (idOperacao == OperacaoMedidor.OPERACAO_RETIRADA) {
            configurarDadosCorretorVazaoAnterior(form);
            request.setAttribute(LISTA_FUNCIONARIO, obterFuncionarios());
            request.setAttribute(LISTA_MEDIDOR_MOTIVO_OPERACAO, fachada.listarMotivoOperacaoMedidor());
            request.setAttribute(DADOS, "dadosRetirada");
        }

        // Set for every operation id, matched or not, so the page shows the corrector path.
        request.setAttribute(TIPO_ASSOCIACAO_PONTO_CONSUMO_CORRETOR_VAZAO, true);
    }

    /**
     * Copies the point's description, formatted address, CEP and complement into the form. A
     * missing CEP or complement becomes an empty string. If the point has a contract, it also
     * fills pressure and correction factor from it.
     */
    private void configurarDadosPontoConsumo(DynaActionForm form) throws Exception {

        PontoConsumo pontoConsumo = fachada.buscarPontoConsumoPorChave((Long) form.get(ID_PONTO_CONSUMO), "imovel", "cep");
        form.set(DESCRICAO_PONTO_CONSUMO, pontoConsumo.getDescricao());
        form.set(ENDERECO_PONTO_CONSUMO, pontoConsumo.getEnderecoFormatado());
        form.set(CEP_PONTO_CONSUMO, pontoConsumo.getCep() != null ? pontoConsumo.getCep().getCep() : "");
        form.set(COMPLEMENTO_PONTO_CONSUMO, pontoConsumo.getDescricaoComplemento() != null ? pontoConsumo.getDescricaoComplemento() : "");

        ContratoPontoConsumo contratoPontoConsumo = fachada.consultarContratoPontoConsumoPorPontoConsumo(pontoConsumo.getChavePrimaria());
        if (contratoPontoConsumo != null) {
            // Pressure text is the formatted measure, then " / ", then the unit description. With
            // measure text "A" and unit "B" it is "A / B". With only the unit it is " / B", and
            // with neither it is empty.
            String pressao = "";
            if (contratoPontoConsumo.getMedidaPressao() != null) {
                pressao = Util.converterCampoCurrencyParaString("Medida Pressão", contratoPontoConsumo.getMedidaPressao(),
                                Constantes.LOCALE_PADRAO);
            }
            if (contratoPontoConsumo.getUnidadePressao() != null) {
                pressao += " / " + contratoPontoConsumo.getUnidadePressao().getDescricao();
            }
            form.set(PRESSAO, pressao);

            // The factor is set only when the contract has one. Otherwise the form keeps whatever
            // value the property already held.
            if (contratoPontoConsumo.getNumeroFatorCorrecao() != null) {
                form.set(FATOR_CORRECAO,
                                Util.converterCampoCurrencyParaString("Numero Fator Correção", contratoPontoConsumo.getNumeroFatorCorrecao(),
                                                Constantes.LOCALE_PADRAO));
            }

        }

    }

    /**
     * Only the type map is needed by the search page. Both the search and the post-save flow end
     * here.
     */
    private void configurarDadosPesquisaAssociacao(HttpServletRequest request) throws Exception {

        Map<Integer, String> listaTipoAssociacao = fachada.obterTiposAssociacoes();
        request.setAttribute(LISTA_TIPO_ASSOCIACAO, listaTipoAssociacao);

    }

    /**
     * Loads the meter installed at the form's point into the "anterior" form properties, for
     * showing and for resending on save. Nothing changes when there is no installation or no
     * meter. Missing type, model or brand become empty strings, and a missing digit count becomes
     * 0.
     */
    private void configurarDadosMedidorAnterior(DynaActionForm form) throws Exception {

        InstalacaoMedidor instalacaoMedidor = fachada.obterInstalacaoMedidorPontoConsumo((Long) form.get(ID_PONTO_CONSUMO));

        if (instalacaoMedidor != null && instalacaoMedidor.getMedidor() != null) {
            form.set(ID_MEDIDOR_ANTERIOR, instalacaoMedidor.getMedidor().getChavePrimaria());
            // Appending "" turns the serial into text. A null serial becomes the text "null".
            form.set(NUMERO_SERIE_MEDIDOR_ANTERIOR, instalacaoMedidor.getMedidor().getNumeroSerie() + "");
            form.set(TIPO_MEDIDOR_ANTERIOR,
                            instalacaoMedidor.getMedidor().getTipoMedidor() != null ? instalacaoMedidor.getMedidor().getTipoMedidor()
                                            .getDescricao() : "");
            form.set(MODELO_MEDIDOR_ANTERIOR,
                            instalacaoMedidor.getMedidor().getModelo() != null ? instalacaoMedidor.getMedidor().getModelo().getDescricao()
                                            : "");
            form.set(MARCA_MEDIDOR_ANTERIOR,
                            instalacaoMedidor.getMedidor().getMarcaMedidor() != null ? instalacaoMedidor.getMedidor().getMarcaMedidor()
                                            .getDescricao() : "");
            form.set(NUMERO_DIGITOS_MEDIDOR_ANTERIOR,
                            instalacaoMedidor.getMedidor().getDigito() != null ? instalacaoMedidor.getMedidor().getDigito().intValue() : 0);
        }

    }

    /**
     * Same as the meter version, but reads the installation's corrector. Only the key, serial,
     * model and brand are copied, with empty strings for a missing model or brand.
     */
    private void configurarDadosCorretorVazaoAnterior(DynaActionForm form) throws Exception {

        InstalacaoMedidor instalacaoMedidor = fachada.obterInstalacaoMedidorPontoConsumo((Long) form.get(ID_PONTO_CONSUMO));

        if (instalacaoMedidor != null && instalacaoMedidor.getVazaoCorretor() != null) {
            form.set(ID_CORRETOR_VAZAO_ANTERIOR, instalacaoMedidor.getVazaoCorretor().getChavePrimaria());
            form.set(NUMERO_SERIE_CORRETOR_VAZAO_ANTERIOR, instalacaoMedidor.getVazaoCorretor().getNumeroSerie() + "");
            form.set(MODELO_CORRETOR_VAZAO_ANTERIOR,
                            instalacaoMedidor.getVazaoCorretor().getModelo() != null ? instalacaoMedidor.getVazaoCorretor().getModelo()
                                            .getDescricao() : "");
            form.set(MARCA_CORRETOR_VAZAO_ANTERIOR,
                            instalacaoMedidor.getVazaoCorretor().getMarcaCorretor() != null ? instalacaoMedidor.getVazaoCorretor()
                                            .getMarcaCorretor().getDescricao() : "");
        }

    }

    /**
     * Refills the search form from a saved filter, so the page shows what was searched before. A
     * client key takes precedence over a property key, and only one of them is restored.
     * INDICADOR_PESQUISA tells the page which of the two search modes to show.
     */
    private void configurarDadosFiltroPesquisaAssociacao(DynaActionForm form, Map<String, Object> filtro, HttpServletRequest request)
                    throws Exception {

        if (filtro.get(ID_CLIENTE) != null) {
            Cliente cliente = fachada.obterCliente((Long) filtro.get(ID_CLIENTE), "enderecos");
            form.set(ID_CLIENTE, cliente.getChavePrimaria());
            form.set(NOME_CLIENTE, cliente.getNome());
            form.set(DOCUMENTO_CLIENTE, cliente.getNumeroDocumentoFormatado());
            form.set(EMAIL_CLIENTE, cliente.getEmailPrincipal() != null ? cliente.getEmailPrincipal() : "");
            form.set(ENDERECO_CLIENTE, cliente.getEnderecoPrincipal() != null ? cliente.getEnderecoPrincipal().getEnderecoFormatado() : "");
            form.set(INDICADOR_PESQUISA, "indicadorPesquisaCliente");
        } else if (filtro.get(ID_IMOVEL) != null) {
            Imovel imovel = fachada.buscarImovelPorChave((Long) filtro.get(ID_IMOVEL), "quadraFace.endereco.cep");
            form.set(ID_IMOVEL, imovel.getChavePrimaria());
            form.set(NOME_FANTASIA_IMOVEL, imovel.getNome() != null ? imovel.getNome() : "");
            // The registration field shows the property's primary key as text, the same value
            // written to ID_IMOVEL above.
            form.set(MATRICULA_IMOVEL, String.valueOf(imovel.getChavePrimaria()));
            form.set(NUMERO_IMOVEL, imovel.getNumeroImovel() != null ? imovel.getNumeroImovel() : "");
            // Only the block face is checked for null. The address and CEP beneath it are read
            // without checks.
            form.set(CIDADE_IMOVEL, imovel.getQuadraFace() != null ? imovel.getQuadraFace().getEndereco().getCep().getMunicipio() : "");
            form.set(CONDOMINIO_IMOVEL, imovel.getCondominio() != null ? String.valueOf(imovel.getCondominio()) : "");
            form.set(INDICADOR_PESQUISA, "indicadorPesquisaImovel");
        }

        // Meter and corrector numbers are restored independently of the client or property branch.
        // A filter can hold either, both or neither.
        if (filtro.get(NUMERO_MEDIDOR) != null) {
            form.set(NUMERO_MEDIDOR, (String) filtro.get(NUMERO_MEDIDOR));
        }

        if (filtro.get(NUMERO_CORRETOR_VAZAO) != null) {
            form.set(NUMERO_CORRETOR_VAZAO, (String) filtro.get(NUMERO_CORRETOR_VAZAO));
        }

    }

    /**
     * Builds the base map for both showing and saving from the point, operation and type in the
     * form. Zero, negative or null values are left out. That is why callers test containsKey
     * rather than comparing with null.
     */
    private Map<String, Object> obterDadosAssociacao(DynaActionForm form) throws Exception {

        Map<String, Object> filtro = new HashMap<String, Object>();

        Long idPontoConsumo = (Long) form.get(ID_PONTO_CONSUMO);
        if ((idPontoConsumo != null) && (idPontoConsumo > 0)) {
            filtro.put(ID_PONTO_CONSUMO, idPontoConsumo);
        }

        Long idOperacaoMedidor = (Long) form.get(ID_OPERACAO_MEDIDOR);
        if ((idOperacaoMedidor != null) && (idOperacaoMedidor > 0)) {
            filtro.put(ID_OPERACAO_MEDIDOR, idOperacaoMedidor);
        }

        Integer tipoAssociacao = (Integer) form.get(TIPO_ASSOCIACAO);
        if ((tipoAssociacao != null) && (tipoAssociacao > 0)) {
            filtro.put(TIPO_ASSOCIACAO, tipoAssociacao);
        }

        return filtro;

    }

    /**
     * Adds the meter-specific fields to the given map and returns the same instance. Ids are added
     * only when positive, and readings only when non-empty. Readings go in as the text typed, with
     * no conversion here.
     */
    private Map<String, Object> obterDadosAssociacaoPontoConsumoMedidor(Map<String, Object> filtro, DynaActionForm form) throws Exception {

        Long chaveMedidorAtual = (Long) form.get(ID_MEDIDOR_ATUAL);
        if ((chaveMedidorAtual != null) && (chaveMedidorAtual > 0)) {
            filtro.put(ID_MEDIDOR_ATUAL, chaveMedidorAtual);
        }

        String data = (String) form.get(DATA_MEDIDOR_CORRETOR_VAZAO);
        // "__/__/____" is the blank input mask and is treated like an empty field. Any other text
        // is converted with the pattern dd/MM/yyyy by Util, which declares
        // FormatoInvalidoException on its callers' path.
        if (!StringUtils.isEmpty(data) && !data.equals("__/__/____")) {
            filtro.put(DATA_MEDIDOR_CORRETOR_VAZAO, Util.converterCampoStringParaData("Data", data, "dd/MM/yyyy"));
        }

        Long medidorLocalInstalacao = (Long) form.get(MEDIDOR_LOCAL_INSTALACAO);
        if ((medidorLocalInstalacao != null) && (medidorLocalInstalacao > 0)) {
            filtro.put(MEDIDOR_LOCAL_INSTALACAO, medidorLocalInstalacao);
        }

        Long medidorProtecao = (Long) form.get(MEDIDOR_PROTECAO);
        if ((medidorProtecao != null) && (medidorProtecao > 0)) {
            filtro.put(MEDIDOR_PROTECAO, medidorProtecao);
        }

        String leituraAtual = (String) form.get(LEITURA_ATUAL);
        if (!StringUtils.isEmpty(leituraAtual)) {
            filtro.put(LEITURA_ATUAL, leituraAtual);
        }

        Long funcionario = (Long) form.get(FUNCIONARIO);
        if ((funcionario != null) && (funcionario > 0)) {
            filtro.put(FUNCIONARIO, funcionario);
        }

        Long medidorMotivoOperacao = (Long) form.get(MEDIDOR_MOTIVO_OPERACAO);
        if ((medidorMotivoOperacao != null) && (medidorMotivoOperacao > 0)) {
            filtro.put(MEDIDOR_MOTIVO_OPERACAO, medidorMotivoOperacao);
        }

        // The current meter key written by configurarDadosMedidorAnterior comes back here. The
        // save then gets both the old and the new meter.
        Long medidorAnterior = (Long) form.get(ID_MEDIDOR_ANTERIOR);
        if ((medidorAnterior != null) && (medidorAnterior > 0)) {
            filtro.put(ID_MEDIDOR_ANTERIOR, medidorAnterior);
        }

        String leituraAnterior = (String) form.get(LEITURA_ANTERIOR);
        if (!StringUtils.isEmpty(leituraAnterior)) {
            filtro.put(LEITURA_ANTERIOR, leituraAnterior);
        }

        return filtro;

    }

    /**
     * Paged search for available meters in the popup. CHAVES_PRIMARIAS is cleared first, so a
     * selection from an earlier popup submit is not carried into this one. It ends through the
     * popup screen method, which adds the type, brand and model lists.
     */
    public ActionForward pesquisarMedidorPopup(ActionMapping mapping, ActionForm actionForm, HttpServletRequest request,
                    HttpServletResponse response) throws Exception {

        DynaActionForm form = (DynaActionForm) actionForm;
        form.set(CHAVES_PRIMARIAS, null);

        Map<String, Object> filtro = new HashMap<String, Object>();
        this.prepararFiltroPopup(filtro, form);

        super.adicionarFiltroPaginacao(request, filtro);

        request.setAttribute("listaMedidor",
                        super.criarColecaoPaginada(request, filtro, fachada.consultarMedidorDisponivel(filtro)));

        return exibirPesquisaMedidorPopup(mapping, actionForm, request, response);

    }

    /**
     * Fills the three combo lists of the meter popup. It is also the first screen of the popup,
     * before any search.
     */
    public ActionForward exibirPesquisaMedidorPopup(ActionMapping mapping, ActionForm actionForm, HttpServletRequest request,
                    HttpServletResponse response) throws Exception {

        request.setAttribute(LISTA_TIPO_MEDIDOR, fachada.listarTipoMedidor());
        request.setAttribute(LISTA_MARCA_MEDIDOR, fachada.listarMarcaMedidor());
        request.setAttribute(LISTA_MODELO_MEDIDOR, fachada.listarModeloMedidor());

        return mapping.findForward(FORWARD_SUCESSO);

    }

    /**
     * Metodo responsavel por preparar o filtro para
     * realiza a consulta
     *
     * @param filtro {@link Map}
     * @param form {@link DynaActionForm}
     * @throws FormatoInvalidoException {@link FormatoInvalidoException}
     */
    private void prepararFiltroPopup(Map<String, Object> filtro, DynaActionForm form) throws FormatoInvalidoException {

        // The serial is trimmed and sent as a partial value under "numeroSerieParcial". Spaces
        // around the typed text therefore do not affect the match.
        String numeroSerieParcial = (String) form.get(NUMERO_SERIE);
        if (!StringUtils.isEmpty(numeroSerieParcial)) {
            filtro.put("numeroSerieParcial", numeroSerieParcial.trim());
        }

        Long idTipo = (Long) form.get(ID_TIPO);
        if (idTipo != null && idTipo > 0) {
            filtro.put(ID_TIPO, idTipo);
        }

        Long idMarca = (Long) form.get(ID_MARCA);
        if (idMarca != null && idMarca > 0) {
            filtro.put(ID_MARCA, idMarca);
        }

        Long idModelo = (Long) form.get(ID_MODELO);
        if (idModelo != null && idModelo > 0) {
            filtro.put(ID_MODELO, idModelo);
        }

        // Boolean.parseBoolean yields true only for "true", in any letter case. "false" or any
        // other non-empty text stores false, and an empty field leaves the key out.
        String habilitado = (String) form.get(HABILITADO);
        if (!StringUtils.isEmpty(habilitado)) {
            filtro.put(HABILITADO, Boolean.parseBoolean(habilitado));
        }

    }

    /**
     * Adds the corrector fields to the given map and returns it. This includes both the current
     * and the previous corrector keys, the location, employee and reason ids, and the date and
     * time. Unlike the meter version there is no protection or reading field, and the time stays a
     * string.
     */
    private Map<String, Object> obterDadosAssociacaoPontoConsumoCorretorVazao(Map<String, Object> filtro, DynaActionForm form)
                    throws Exception {

        Long chaveCorretorVazaoAtual = (Long) form.get(ID_CORRETOR_VAZAO_ATUAL);
        if ((chaveCorretorVazaoAtual != null) && (chaveCorretorVazaoAtual > 0)) {
            filtro.put(ID_CORRETOR_VAZAO_ATUAL, chaveCorretorVazaoAtual);
        }

        Long chaveCorretorVazaoAnterior = (Long) form.get(ID_CORRETOR_VAZAO_ANTERIOR);
        if ((chaveCorretorVazaoAnterior != null) && (chaveCorretorVazaoAnterior > 0)) {
            filtro.put(ID_CORRETOR_VAZAO_ANTERIOR, chaveCorretorVazaoAnterior);
        }

        // Here the date goes straight to a new SimpleDateFormat. Only empty text is skipped, and
        // text that does not start with the dd/MM/yyyy pattern makes parse throw ParseException.
        // The default formatter is lenient, so day 32 rolls over into the next month.
        String dataMedidorCorretorVazao = (String) form.get(DATA_MEDIDOR_CORRETOR_VAZAO);
        if (!StringUtils.isEmpty(dataMedidorCorretorVazao)) {
            SimpleDateFormat dataFormatada = new SimpleDateFormat("dd/MM/yyyy");
            filtro.put(DATA_MEDIDOR_CORRETOR_VAZAO, dataFormatada.parse(dataMedidorCorretorVazao));
        }

        Long medidorLocalInstalacao = (Long) form.get(MEDIDOR_LOCAL_INSTALACAO);
        if ((medidorLocalInstalacao != null) && (medidorLocalInstalacao > 0)) {
            filtro.put(MEDIDOR_LOCAL_INSTALACAO, medidorLocalInstalacao);
        }

        String horaMedidorCorretorVazao = (String) form.get(HORA_MEDIDOR_CORRETOR_VAZAO);
        if (!StringUtils.isEmpty(horaMedidorCorretorVazao)) {
            filtro.put(HORA_MEDIDOR_CORRETOR_VAZAO, horaMedidorCorretorVazao);
        }

        Long funcionario = (Long) form.get(FUNCIONARIO);
        if ((funcionario != null) && (funcionario > 0)) {
            filtro.put(FUNCIONARIO, funcionario);
        }

        Long medidorMotivoOperacao = (Long) form.get(MEDIDOR_MOTIVO_OPERACAO);
        if ((medidorMotivoOperacao != null) && (medidorMotivoOperacao > 0)) {
            filtro.put(MEDIDOR_MOTIVO_OPERACAO, medidorMotivoOperacao);
        }

        return filtro;

    }

    /**
     * Builds a fresh search filter from the client key, property key, meter number and corrector
     * number. Ids must be positive and strings non-empty. Numbers are stored as typed, without
     * trimming.
     */
    private Map<String, Object> obterFiltroPesquisaAssociacao(DynaActionForm form) throws Exception {

        Map<String, Object> filtro = new HashMap<String, Object>();

        Long idCliente = (Long) form.get(ID_CLIENTE);
        if ((idCliente != null) && (idCliente > 0)) {
            filtro.put(ID_CLIENTE, idCliente);
        }

        Long idImovel = (Long) form.get(ID_IMOVEL);
        if ((idImovel != null) && (idImovel > 0)) {
            filtro.put(ID_IMOVEL, idImovel);
        }

        String numeroMedidor = (String) form.get(NUMERO_MEDIDOR);
        if (!StringUtils.isEmpty(numeroMedidor)) {
            filtro.put(NUMERO_MEDIDOR, numeroMedidor);
        }

        String numeroCorretorVazao = (String) form.get(NUMERO_CORRETOR_VAZAO);
        if (!StringUtils.isEmpty(numeroCorretorVazao)) {
            filtro.put(NUMERO_CORRETOR_VAZAO, numeroCorretorVazao);
        }

        return filtro;

    }

    /**
     * Every employee list in this action comes from here. Only employees matching habilitado true
     * are requested.
     */
    private Collection<Funcionario> obterFuncionarios() throws Exception {

        Map<String, Object> filtroHabilitado = new HashMap<String, Object>();
        filtroHabilitado.put(HABILITADO, true);
        return fachada.consultarFuncionarios(filtroHabilitado);
    }

    private void configurarDatasIntalacaoMedidor(DynaActionForm form, HttpServletRequest request) throws Exception {

        InstalacaoMedidor instalacaoMedidor = fachada.obterInstalacaoMedidorPontoConsumo((Long) form.get(ID_PONTO_CONSUMO));

        // Sets the date range the page offers. The lower limit is the date of the current
        // installation. The upper limit is today moved forward by the number of years in the
        // QUANTIDADE_ANOS_CALENDARIO parameter. Nothing is set when the point has no installation
        // or the installation has no date.
        if (instalacaoMedidor != null && instalacaoMedidor.getData() != null) {
            SimpleDateFormat formatador = new SimpleDateFormat("dd/MM/yyyy");
            // The parameter value is cast to String. The existing comments below cover how it is
            // turned into years.
            String parametroQuantidadeAnosCalendario =
                            (String) fachada.obterValorDoParametroPorCodigo("QUANTIDADE_ANOS_CALENDARIO");
            // The limit starts from the current moment, so the upper date moves with the day the
            // page is opened.
            DateTime dataLimiteInstalacao = new DateTime();

            request.setAttribute(DATA_INICIO_INSTALACAO, formatador.format(instalacaoMedidor.getData()));
            // With the parameter "5", the limit is the same day and month five years after today.
            // The parameter must hold integer text, or Integer.valueOf throws
            // NumberFormatException.
            request.setAttribute(DATA_LIMITE_INSTALACAO,
                            formatador.format((dataLimiteInstalacao.plusYears(Integer.valueOf(parametroQuantidadeAnosCalendario))
                                            .toDate())));
        }

    }

    /**
     * Searches available correctors for the popup. Unlike the meter popup, no paging is added and
     * the full result goes straight into the request. CHAVES_PRIMARIAS is cleared first, for the
     * same reason as in the meter popup.
     */
    public ActionForward pesquisarCorretorVazaoPopup(ActionMapping mapping, ActionForm actionForm, HttpServletRequest request,
                    HttpServletResponse response) throws Exception {

        DynaActionForm form = (DynaActionForm) actionForm;
        form.set(CHAVES_PRIMARIAS, null);

        Map<String, Object> filtro = new HashMap<String, Object>();
        this.prepararFiltroCorretorVazaoPopup(filtro, form);

        request.setAttribute(LISTA_VAZAO, fachada.consultarVazaoCorretorDisponivel(filtro));

        return exibirPesquisaCorretorVazaoPopup(mapping, actionForm, request, response);

    }

    /**
     * Fills the brand and model combos for the corrector popup. There is no type list, unlike the
     * meter popup.
     */
    public ActionForward exibirPesquisaCorretorVazaoPopup(ActionMapping mapping, ActionForm actionForm, HttpServletRequest request,
                    HttpServletResponse response) throws Exception {

        request.setAttribute(LISTA_MARCA, fachada.listarMarcaVazaoCorretor());
        request.setAttribute(LISTA_MODELO, fachada.listarModeloVazaoCorretor());

        return mapping.findForward(FORWARD_SUCESSO);

    }

    /**
     * Metodo responsavel por preparar o filtro para
     * realiza a consulta
     *
     * @param filtro {@link Map}
     * @param form {@link DynaActionForm}
     * @throws FormatoInvalidoException {@link FormatoInvalidoException}
     */
    private void prepararFiltroCorretorVazaoPopup(Map<String, Object> filtro, DynaActionForm form) throws FormatoInvalidoException {

        // The model description is stored as typed, while the serial below is trimmed before it is
        // stored.
        String descricaoModelo = (String) form.get(DESCRICAO_MODELO);
        if (!StringUtils.isEmpty(descricaoModelo)) {
            filtro.put(DESCRICAO_MODELO, descricaoModelo);
        }

        String numeroSerieParcial = (String) form.get(NUMERO_SERIE);
        if (!StringUtils.isEmpty(numeroSerieParcial)) {
            filtro.put("numeroSerieParcial", numeroSerieParcial.trim());
        }

        Long idMarca = (Long) form.get(ID_MARCA);
        if (idMarca != null && idMarca > 0) {
            filtro.put(ID_MARCA, idMarca);
        }

        Long idModelo = (Long) form.get(ID_MODELO);
        if (idModelo != null && idModelo > 0) {
            filtro.put(ID_MODELO, idModelo);
        }

        // Same habilitado handling as the meter popup. Only "true", in any case, gives true, and
        // an empty field leaves the key out.
        String habilitado = (String) form.get(HABILITADO);
        if (!StringUtils.isEmpty(habilitado)) {
            filtro.put(HABILITADO, Boolean.parseBoolean(habilitado));
        }

    }

}
