/*
 * Sets up a GXT chart in which each record becomes one bar. A record's label is read through the
 * string provider and its length through the integer provider. The constructor only stores the
 * three providers. build() must then be called once, before use, to add the two axes and the
 * series and to attach an empty ListStore keyed by the key provider. Callers fill that store to
 * draw bars. The numeric axis is placed at the bottom and the category axis at the left, so bars
 * run horizontally.
 */
package ru.elrinex.middleware.adm.client.application.ui;

import com.google.gwt.core.client.GWT;
import com.sencha.gxt.chart.client.chart.Chart;
import com.sencha.gxt.chart.client.chart.axis.CategoryAxis;
import com.sencha.gxt.chart.client.chart.axis.NumericAxis;
import com.sencha.gxt.chart.client.chart.series.BarSeries;
import com.sencha.gxt.chart.client.draw.RGB;
import com.sencha.gxt.chart.client.draw.sprite.TextSprite;
import com.sencha.gxt.core.client.ValueProvider;
import com.sencha.gxt.data.shared.ListStore;
import com.sencha.gxt.data.shared.ModelKeyProvider;

import ru.elrinex.middleware.adm.client.application.AdmMessages;

public class BarChart<M> extends Chart<M> {

    /**
     * Gives each model its identity within the ListStore that build() creates.
     */
    private ModelKeyProvider<M> keyProvider;
    /**
     * Feeds both the numeric axis and the bar series, so the axis range and the bar lengths come
     * from the same values.
     */
    private ValueProvider<M, Integer> yAxisValueProvider;
    private ValueProvider<M, String> xAxisValueProvider;

    /**
     * Supplies the localized axis titles: devices() for the numeric axis and channels() for the
     * category axis.
     */
    private AdmMessages messages = GWT.create(AdmMessages.class);

    /**
     *
     * @param keyProvider Provides unique model key
     * @param yAxisValueProvider ValueProvider for Y Axis
     * @param xAxisValueProvider ValueProvider for X Axis
     */
    public BarChart(
            ModelKeyProvider<M> keyProvider,
            ValueProvider<M, Integer> yAxisValueProvider,
            ValueProvider<M, String> xAxisValueProvider
    ) {
        this.keyProvider = keyProvider;
        this.yAxisValueProvider = yAxisValueProvider;
        this.xAxisValueProvider = xAxisValueProvider;
    }

    /**
     * Each call adds another pair of axes and another series and replaces the store, so call it
     * only once.
     */
    public void build() {
        setShadowChart(true);

        addAxis(createYAxis());
        addAxis(createXAxis());
        addSeries(createBarSeries());

        // The store starts empty. Records added to getStore() afterwards become bars, one per
        // record, located by the key provider.
        setStore(new ListStore<M>(keyProvider));
    }

    private NumericAxis<M> createYAxis() {
        NumericAxis<M> axis = new NumericAxis<M>();
        // This is the numeric axis, placed at the bottom. It must match
        // barSeries.setYAxisPosition(BOTTOM) so that the series measures against it.
        axis.setPosition(Position.BOTTOM);
        axis.addField(yAxisValueProvider);
        axis.setTitleConfig(new TextSprite(messages.devices()));
        // Step and minor-tick settings of 1 keep the numeric axis ticks at the chart's finest
        // spacing.
        axis.setSteps(1);
        axis.setMinorTickSteps(1);
        return axis;
    }

    private CategoryAxis<M, String> createXAxis() {
        CategoryAxis<M, String> axis = new CategoryAxis<M, String>();
        // Category labels are placed along the left edge, one per record, taken from
        // xAxisValueProvider.
        axis.setPosition(Position.LEFT);
        axis.setField(xAxisValueProvider);
        axis.setTitleConfig(new TextSprite(messages.channels()));
        return axis;
    }

    private BarSeries<M> createBarSeries() {
        BarSeries<M> barSeries = new BarSeries<M>();
        // Links the series to the numeric axis at the bottom, so bar lengths use that axis's
        // scale.
        barSeries.setYAxisPosition(Position.BOTTOM);
        barSeries.addYField(yAxisValueProvider);
        // Every bar uses this single fixed fill colour, because only one colour is added.
        barSeries.addColor(new RGB(148, 174, 10));
        barSeries.setHighlighting(true);
        return barSeries;
    }
}
