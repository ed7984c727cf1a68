/*
 * Color-scheme edit form with a name field, a provider combo box and 31 ColorField widgets. The
 * constructor creates the color fields, collects them in a list and binds the UI. It then shares
 * one error handler among them and initializes the driver last. Validation, error collection and
 * flushing are overridden so the color fields count alongside the driver's own editors: errors
 * merge both sources, and flush copies each color value onto the entity after the base flush.
 */
package ru.elrinex.middleware.adm.client.application.widget.editor.provisioning.color_scheme;

import com.google.gwt.editor.client.EditorError;
import com.google.gwt.editor.client.SimpleBeanEditorDriver;
import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.gwt.user.client.ui.Widget;
import com.google.inject.Inject;
import com.google.inject.Provider;
import com.google.web.bindery.event.shared.EventBus;
import com.sencha.gxt.widget.core.client.form.TextField;
import com.sencha.gxt.widget.core.client.form.error.ErrorHandler;
import com.sencha.gxt.widget.core.client.form.error.TitleErrorHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.elrinex.gxt.client.ui.form.color.ColorField;
import ru.elrinex.gxt.client.widget.editor.AbstractEditorView;
import ru.elrinex.middleware.adm.client.application.AdmMessages;
import ru.elrinex.middleware.adm.client.application.ui.form.ProviderComboBox;
import ru.elrinex.middleware.model.provisioning.ColorScheme;

public class ColorSchemeEditorView extends AbstractEditorView<ColorScheme, Integer> implements ColorSchemeEditorPresenter.MyView {
    @UiField TextField name;
    /**
     * Every ColorField is provided, so each must be assigned in the constructor before the
     * template is bound.
     */
    @UiField(provided = true) ColorField mainColor;
    @UiField(provided = true) ColorField backgroundColor;
    @UiField(provided = true) ColorField contrastMainColor;
    @UiField(provided = true) ColorField contrastBackgroundColor;
    @UiField(provided = true) ColorField secondColor;
    @UiField(provided = true) ColorField onMainCasualColor;
    @UiField(provided = true) ColorField textOnMainCasualColor;
    @UiField(provided = true) ColorField textOnMainActiveColor;
    @UiField(provided = true) ColorField textOnMainDimmedColor;
    @UiField(provided = true) ColorField onBackgroundCasualColor;
    @UiField(provided = true) ColorField textOnBackgroundCasualColor;
    @UiField(provided = true) ColorField textOnBackgroundActiveColor;
    @UiField(provided = true) ColorField textOnBackgroundDimmedColor;
    @UiField(provided = true) ColorField wallpaperColor;
    @UiField(provided = true) ColorField fadeColor;
    @UiField(provided = true) ColorField additionalColor;
    @UiField(provided = true) ColorField extraBackgroundColor;
    @UiField(provided = true) ColorField bumperColor;
    @UiField(provided = true) ColorField headerColor;
    @UiField(provided = true) ColorField footerColor;
    @UiField(provided = true) ColorField popupColor;
    @UiField(provided = true) ColorField popupContrastColor;
    @UiField(provided = true) ColorField plateColor;
    @UiField(provided = true) ColorField plateContrastColor;
    @UiField(provided = true) ColorField selectorColor;
    @UiField(provided = true) ColorField emptyColor;
    @UiField(provided = true) ColorField inactiveColor;
    @UiField(provided = true) ColorField fullColor;
    @UiField(provided = true) ColorField buttonSelectedColor;
    @UiField(provided = true) ColorField buttonCasualColor;
    @UiField(provided = true) ColorField onButtonColor;

    @UiField(provided = true)
    ProviderComboBox provider;

    /**
     * Holds the same 31 fields for bulk operations: setting error support, validity checks and
     * error collection all iterate this list.
     */
    private List<ColorField> colorFields = new ArrayList<>();

    interface Driver extends SimpleBeanEditorDriver<ColorScheme, ColorSchemeEditorView> {
    }

    protected AdmMessages messages;

    /**
     * Set by the presenter through setUiHandlers; until then this stays null.
     */
    private ColorSchemeEditorUiHandlers uiHandlers;

    interface Binder extends UiBinder<Widget, ColorSchemeEditorView> {
    }

    /**
     * The order matters: fields are assigned, then listed, then bound, then given error support,
     * and only then is the driver initialized.
     */
    @Inject
    ColorSchemeEditorView(final Binder binder,
                          EventBus eventBus,
                          Driver driver,
                          Provider<ColorField> colorFieldProvider,
                          AdmMessages messages,
                          ProviderComboBox providerComboBox) {
        super(eventBus, driver);
        this.messages = messages;
        provider = providerComboBox;

        // One provider call per field. A widget can have only one parent in the bound layout, so
        // each slot needs its own instance.
        mainColor = colorFieldProvider.get();
        backgroundColor = colorFieldProvider.get();
        contrastMainColor = colorFieldProvider.get();
        contrastBackgroundColor = colorFieldProvider.get();
        secondColor = colorFieldProvider.get();
        onMainCasualColor = colorFieldProvider.get();
        textOnMainCasualColor = colorFieldProvider.get();
        textOnMainActiveColor = colorFieldProvider.get();
        textOnMainDimmedColor = colorFieldProvider.get();
        onBackgroundCasualColor = colorFieldProvider.get();
        textOnBackgroundCasualColor = colorFieldProvider.get();
        textOnBackgroundActiveColor = colorFieldProvider.get();
        textOnBackgroundDimmedColor = colorFieldProvider.get();
        wallpaperColor = colorFieldProvider.get();
        fadeColor = colorFieldProvider.get();
        additionalColor = colorFieldProvider.get();
        extraBackgroundColor = colorFieldProvider.get();
        bumperColor = colorFieldProvider.get();
        headerColor = colorFieldProvider.get();
        footerColor = colorFieldProvider.get();
        popupColor = colorFieldProvider.get();
        popupContrastColor = colorFieldProvider.get();
        plateColor = colorFieldProvider.get();
        plateContrastColor = colorFieldProvider.get();
        selectorColor = colorFieldProvider.get();
        emptyColor = colorFieldProvider.get();
        inactiveColor = colorFieldProvider.get();
        fullColor = colorFieldProvider.get();
        buttonSelectedColor = colorFieldProvider.get();
        buttonCasualColor = colorFieldProvider.get();
        onButtonColor = colorFieldProvider.get();

        // A field left out of this list would bypass the validity check in driverHasErrors and
        // drop out of getDriverErrors, though driverFlushEntity would still copy it.
        colorFields.addAll(Arrays.asList(mainColor, backgroundColor, contrastMainColor, contrastBackgroundColor, secondColor,
                onMainCasualColor, textOnMainCasualColor, textOnMainActiveColor, textOnMainDimmedColor, onBackgroundCasualColor,
                textOnBackgroundCasualColor, textOnBackgroundActiveColor, textOnBackgroundDimmedColor, wallpaperColor,
                fadeColor, additionalColor, extraBackgroundColor, bumperColor, headerColor, footerColor, popupColor,
                popupContrastColor, plateColor, plateContrastColor, selectorColor, emptyColor, inactiveColor, fullColor,
                buttonSelectedColor, buttonCasualColor, onButtonColor));

        // All provided fields are non-null at this point, which createAndBindUi requires.
        Widget widget = binder.createAndBindUi(this);
        initWidget(widget);
        // The handler is built on the bound root widget, so it can only be created after
        // createAndBindUi. A single instance serves every color field.
        ErrorHandler errorHandler = new TitleErrorHandler(widget);
        colorFields.forEach(cf -> cf.setErrorSupport(errorHandler));
        // Initialized last, once every bound field exists.
        driver.initialize(this);
    }

    @Override
    public void setUiHandlers(ColorSchemeEditorUiHandlers uiHandlers) {
        // This satisfies HasUiHandlers from MyView; the presenter calls it from its constructor.
        this.uiHandlers = uiHandlers;
    }

    public ColorSchemeEditorUiHandlers getUiHandlers() {
        return uiHandlers;
    }

    @Override
    public String getWindowHeading(ColorScheme entity) {
        // A null id marks a new scheme and gives the generic newEntity heading. Otherwise an
        // entity named "Dark" gives the edit message followed by ": Dark".
        if(entity.getId() == null) {
            return messages.newEntity();
        }
        return messages.edit()+": "+entity.getName();
    }

    @Override
    public boolean driverHasErrors() {
        // An error on either side is enough. For example, if the driver reports none but one of
        // the 31 color fields is invalid, allMatch returns false and the result is true.
        boolean b = super.driverHasErrors()
                || !colorFields.stream().allMatch(ColorField::isValid);
        return b;
    }

    @Override
    public List<EditorError> getDriverErrors() {
        // The base driver errors come first, then each color field's errors in list order, so the
        // merged list mirrors the driverHasErrors check.
        List<EditorError> editorErrors = new ArrayList<>();
        editorErrors.addAll(super.getDriverErrors());
        colorFields.forEach(cf -> editorErrors.addAll(cf.getDriverErrors()));
        return editorErrors;
    }

    @Override
    public ColorScheme driverFlushEntity(){
        // The base flush fills in whatever the driver manages. The setters below then write every
        // color from its own widget, so these values come from the ColorFields regardless of what
        // the driver flush left there.
        ColorScheme colorScheme = super.driverFlushEntity();
        colorScheme.setMainColor(mainColor.getValue());
        colorScheme.setBackgroundColor(backgroundColor.getValue());
        colorScheme.setContrastMainColor(contrastMainColor.getValue());
        colorScheme.setContrastBackgroundColor(contrastBackgroundColor.getValue());
        colorScheme.setSecondColor(secondColor.getValue());
        colorScheme.setOnMainCasualColor(onMainCasualColor.getValue());
        colorScheme.setTextOnMainCasualColor(textOnMainCasualColor.getValue());
        colorScheme.setTextOnMainActiveColor(textOnMainActiveColor.getValue());
        colorScheme.setTextOnMainDimmedColor(textOnMainDimmedColor.getValue());
        colorScheme.setOnBackgroundCasualColor(onBackgroundCasualColor.getValue());
        colorScheme.setTextOnBackgroundCasualColor(textOnBackgroundCasualColor.getValue());
        colorScheme.setTextOnBackgroundActiveColor(textOnBackgroundActiveColor.getValue());
        colorScheme.setTextOnBackgroundDimmedColor(textOnBackgroundDimmedColor.getValue());
        colorScheme.setWallpaperColor(wallpaperColor.getValue());
        colorScheme.setFadeColor(fadeColor.getValue());
        colorScheme.setAdditionalColor(additionalColor.getValue());
        colorScheme.setExtraBackgroundColor(extraBackgroundColor.getValue());
        colorScheme.setBumperColor(bumperColor.getValue());
        colorScheme.setHeaderColor(headerColor.getValue());
        colorScheme.setFooterColor(footerColor.getValue());
        colorScheme.setPopupColor(popupColor.getValue());
        colorScheme.setPopupContrastColor(popupContrastColor.getValue());
        colorScheme.setPlateColor(plateColor.getValue());
        colorScheme.setPlateContrastColor(plateContrastColor.getValue());
        colorScheme.setSelectorColor(selectorColor.getValue());
        colorScheme.setEmptyColor(emptyColor.getValue());
        colorScheme.setInactiveColor(inactiveColor.getValue());
        colorScheme.setFullColor(fullColor.getValue());
        colorScheme.setButtonSelectedColor(buttonSelectedColor.getValue());
        colorScheme.setButtonCasualColor(buttonCasualColor.getValue());
        // A new color property needs a field, a provider call, a list entry and a setter line
        // here, or its value will not reach the entity.
        colorScheme.setOnButtonColor(onButtonColor.getValue());
        return colorScheme;
    }
}
