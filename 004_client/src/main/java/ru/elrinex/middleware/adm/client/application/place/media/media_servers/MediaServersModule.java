/*
 * Registers the media-servers presenter with its view interface, view implementation and place
 * proxy so the injector can build them.
 */
package ru.elrinex.middleware.adm.client.application.place.media.media_servers;

import com.gwtplatform.mvp.client.gin.AbstractPresenterModule;

public class MediaServersModule extends AbstractPresenterModule
{
	@Override
	protected void configure()
	{
		this.bindPresenter(MediaServersPresenter.class, MediaServersPresenter.MyView.class, MediaServersView.class,
		    MediaServersPresenter.MyProxy.class);
	}
}
