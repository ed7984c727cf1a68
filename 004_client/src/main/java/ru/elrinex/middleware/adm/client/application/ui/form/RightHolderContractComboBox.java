/*
 * A combo box of rightholder contracts loaded through the RightHolderContractResource delegate and
 * keyed by the Integer key, with filtering and sorting on the contract number path.
 */
package ru.elrinex.middleware.adm.client.application.ui.form;

import com.google.inject.Inject;
import com.gwtplatform.dispatch.rest.delegates.client.ResourceDelegate;

import ru.elrinex.gxt.client.ui.form.RemoteComboBox;
import ru.elrinex.middleware.adm.client.data.properties.RightHolderContractProperties;
import ru.elrinex.middleware.api.admin.resource.RightHolderContractResource;
import ru.elrinex.middleware.model.RightHolderContract;

public class RightHolderContractComboBox extends RemoteComboBox<RightHolderContract, Integer, RightHolderContractResource> {

    @Inject
    public RightHolderContractComboBox(RightHolderContractProperties props, ResourceDelegate<RightHolderContractResource> delegate) {
        // The label is the contract number followed by the rightholder name in parentheses: number
        // 12/A with rightholder Alpha shows "12/A (Alpha)". Only the number is filtered, so typing
        // the name finds nothing.
        super(props.key(), (contract) -> String.join("", contract.getContractNumber(), " (", contract.getRightholder().getRightholderName(),
                ")"), delegate);
        setFilterField(props.contractNumber().getPath());
        setSortField(props.contractNumber().getPath());
    }
}
