/*
 * Collects every EpgSourceProtocol bean when it is constructed and indexes each one by its
 * getType() value, so a source's type string selects the protocol that handles it. If two beans
 * report the same type, the later one in iteration replaces the earlier one. An unknown source
 * type makes getProtocol return null.
 */
package ru.elrinex.middleware.epg.protocol;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.ListableBeanFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import ru.elrinex.middleware.model.EpgSource;

@Component
public class EpgSourceProtocolFactory {
	Map<String, EpgSourceProtocol> protocols = new HashMap<>();

	@Autowired
	public EpgSourceProtocolFactory(ListableBeanFactory beanFactory) {
		Map<String, EpgSourceProtocol> beans = beanFactory.getBeansOfType(EpgSourceProtocol.class);
		beans.forEach((beanName, bean) -> {
			protocols.put(bean.getType(), bean);
		});
	}

	/**
	 * The list follows HashMap iteration order, which is not guaranteed to be stable.
	 */
	public List<String> getProtocolTypes() {
		List<String> ret = new ArrayList<>();
		protocols.forEach((type, protocol) -> {
			ret.add(type);
		});
		return ret;
	}

	public Map<String, EpgSourceProtocol> getProtocols() {
		// A read-only view over the live map, not a copy.
		return Collections.unmodifiableMap(protocols);
	}

	public EpgSourceProtocol getProtocol(EpgSource epgSource) {
		return protocols.get(epgSource.getEpgSourceType());
	}

}
