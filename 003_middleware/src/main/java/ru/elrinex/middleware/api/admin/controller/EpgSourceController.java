/*
 * Admin REST endpoints for EPG sources: the inherited CRUD handlers are extended so that creating
 * an active source immediately starts an import, and extra routes list protocol types, report
 * import progress, and start or stop an import for one source. EpgImportService runs and stops
 * imports, EpgProcessManager answers progress queries and holds the per-source break flag, and
 * EpgSourceProtocolFactory supplies the type list. Every route that takes an id resolves it
 * through getEpgSource first, so an unknown id ends in EntityNotFoundException before any service
 * is called.
 */
package ru.elrinex.middleware.api.admin.controller;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import ru.elrinex.gxt.server.annotation.JsonViewCrudInfo;
import ru.elrinex.gxt.shared.dispatch.rest.exception.EntityNotFoundException;
import ru.elrinex.middleware.api.admin.AbstractCrudController;
import ru.elrinex.middleware.api.admin.dto.EpgSourceImportStatus;
import ru.elrinex.middleware.api.admin.resource.EpgSourceResource;
import ru.elrinex.middleware.epg.EpgImportService;
import ru.elrinex.middleware.epg.EpgProcessManager;
import ru.elrinex.middleware.epg.protocol.EpgSourceProtocolFactory;
import ru.elrinex.middleware.model.EpgSource;
import ru.elrinex.middleware.repository.EpgSourceRepository;

@RestController
@RequestMapping(path = "/admin/rest/epg_source")
@JsonViewCrudInfo(detailedClass = EpgSource.FullView.class)
public class EpgSourceController extends AbstractCrudController<EpgSource, Integer, EpgSourceRepository> implements EpgSourceResource {

    // импорт
    private final EpgImportService epgImportService;

    /**
     * Queried by source id for progress reports and given the break flag that stopImport sets.
     */
    private final EpgProcessManager epgProcessManager;

    private final EpgSourceProtocolFactory epgSourceProtocolFactory;

    @Autowired
    public EpgSourceController(
            EpgSourceRepository repository,
            EpgImportService epgImportService,
            EpgSourceProtocolFactory epgSourceProtocolFactory,
            EpgProcessManager epgProcessManager
    ){
        super(repository);
        this.epgImportService = epgImportService;
        this.epgSourceProtocolFactory = epgSourceProtocolFactory;
        this.epgProcessManager = epgProcessManager;
    }

    /**
     * Переопределяем метод сохранения, чтобы при добавлении запускать импорт
     *
     * @param entity сохранямая сущность
     */
    @Override
    public EpgSource save(@RequestBody EpgSource entity) {
        // Captured before super.save because newness is judged from the incoming entity's null id,
        // not from the saved result.
        boolean isNew = entity.getId() == null;
        // сохраняем заголовок источника
        EpgSource epgSource = super.save(entity);
        // Only a newly created and active source triggers an import, always with force false;
        // editing an existing source never starts one here.
        if (isNew && epgSource.isActive()) {
            epgImportService.runEpgSource(epgSource, false);
        }

        return epgSource;
    }

    @RequestMapping(path = "types", method = RequestMethod.GET)
    public List<String> getAllSupportedTypes() {
        return epgSourceProtocolFactory.getProtocolTypes();
    }

    @RequestMapping(path = "/status", method = RequestMethod.GET)
    public List<EpgSourceImportStatus> getAllSourcesStatus() {
        List<EpgSourceImportStatus> ret = new ArrayList<>();

        // One status entry per stored source, in the order repository.findAll returns them; an
        // empty table yields an empty list.
        for (EpgSource epgSource : repository.findAll()) {
            ret.add(epgProcessManager.getCurrentPercent(epgSource.getId()));
        }

        return ret;
    }

    @RequestMapping(path = "/{id}/status", method = RequestMethod.GET)
    public EpgSourceImportStatus getSourceStatus(@PathVariable("id") Integer id) {
        EpgSource epgSource = getEpgSource(id);
        return epgProcessManager.getCurrentPercent(epgSource.getId());
    }

    @RequestMapping(path = "/{id}/start", method = RequestMethod.GET)
    public void startImport(@PathVariable("id") Integer id, @RequestParam("force")Boolean force) {
        EpgSource epgSource = getEpgSource(id);

        // A null force value is treated as false before it reaches the import service.
        epgImportService.runEpgSource(epgSource, force == null ? false : force);
    }

    @RequestMapping(path = "/{id}/stop", method = RequestMethod.GET)
    public void stopImport(@PathVariable("id") Integer id) {
        EpgSource epgSource = getEpgSource(id);

        // The break flag is set in the process manager before the import service is asked to stop
        // the source.
        epgProcessManager.setForceBreak(epgSource.getId(), true);
        epgImportService.stopImportSource(epgSource);
    }

    /**
     * Shared lookup for the id routes: returns the stored source or throws EntityNotFoundException
     * naming EpgSource and the id, so callers never handle an absent value.
     */
    private EpgSource getEpgSource(Integer id) {
        Optional<EpgSource> epgSource = repository.findById(id);

        if (!epgSource.isPresent()) {
            throw new EntityNotFoundException(EpgSource.class, id);
        }

        return epgSource.get();
    }

}
