/*
 * View for the home page that shows channel viewer statistics as a bar chart. The chart is built
 * in code before UiBinder runs, because the field is marked as provided. redrawChart later
 * replaces the chart's data and repaints it.
 */
package ru.elrinex.middleware.adm.client.application.place.home;

import com.google.gwt.uibinder.client.UiBinder;
import com.google.gwt.uibinder.client.UiField;
import com.google.gwt.user.client.ui.Widget;
import com.google.inject.Inject;
import com.gwtplatform.mvp.client.ViewImpl;
import com.sencha.gxt.chart.client.chart.Chart;

import java.util.List;

import ru.elrinex.middleware.adm.client.application.ui.BarChart;
import ru.elrinex.middleware.adm.client.data.properties.ChannelsViewStatProperties;
import ru.elrinex.middleware.api.admin.dto.ChannelsViewStat;

public class HomeView extends ViewImpl implements HomePresenter.MyView {

	interface Binder extends UiBinder<Widget, HomeView> {
	}

	/**
	 * With provided = true, UiBinder uses this field instead of creating the widget itself, so the
	 * field must be set before createAndBindUi runs.
	 */
	@UiField(provided = true)
	Chart<ru.elrinex.middleware.api.admin.dto.ChannelsViewStat> channelsViewChart;

	@Inject
	HomeView(Binder uiBinder, ChannelsViewStatProperties properties) {
		// The chart is keyed by the property's key, uses viewer quantity for bar values and
		// channel name for labels.
		BarChart<ChannelsViewStat> barChart = new BarChart<ChannelsViewStat>(
				properties.key(), properties.viewersQty(), properties.channelName());
		barChart.build();
		//FIXME: Почему нельзя сразу записать в channelsViewChart ?
		channelsViewChart = barChart;

		// The UI is bound last, so the template picks up the already-assigned chart.
		initWidget(uiBinder.createAndBindUi(this));
	}

    /**
     * Replaces every item in the chart's store with the given list, forces a 900 by 500 size, and
     * then redraws so the new bars appear.
     */
    void redrawChart(List<ChannelsViewStat> data) {
        channelsViewChart.getStore().replaceAll(data);
        channelsViewChart.onResize(900, 500);
        channelsViewChart.redrawChart();
    }
}
