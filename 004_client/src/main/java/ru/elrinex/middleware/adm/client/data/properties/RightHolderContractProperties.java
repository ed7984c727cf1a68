/*
 * Exposes a right holder contract's number, date, comment and owning right holder as typed value
 * providers. It also uses the contract number as the label text for each contract.
 */
package ru.elrinex.middleware.adm.client.data.properties;

import com.google.gwt.editor.client.Editor;
import com.sencha.gxt.core.client.ValueProvider;
import com.sencha.gxt.data.shared.LabelProvider;

import java.util.Date;

import ru.elrinex.gxt.client.data.ImprovedPropertyAccess;
import ru.elrinex.middleware.model.RightHolder;
import ru.elrinex.middleware.model.RightHolderContract;

public interface RightHolderContractProperties extends ImprovedPropertyAccess<RightHolderContract, Integer>{
	
	ValueProvider<RightHolderContract, String> contractNumber();
	
	ValueProvider<RightHolderContract, Date> contractDate();
	
	ValueProvider<RightHolderContract, String> comment();
	
	/**
	 * Resolves by name to an accessor spelled getRightholder, with a lowercase h, so renaming
	 * either this method or the model accessor breaks the binding.
	 */
	ValueProvider<RightHolderContract, RightHolder> rightholder();

	@Editor.Path("contractNumber")
	LabelProvider<RightHolderContract> contractLabel();

}
