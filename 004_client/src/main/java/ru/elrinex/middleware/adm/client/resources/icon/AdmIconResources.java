/*
 * Image bundle of the admin console's PNG icons, where each accessor loads one file from this
 * package. Accessor names often differ from file names: age reads ChildrenFaces.png, epg reads
 * Curriculum.png and clients reads Queue.png. Check the @Source value to see which picture a call
 * returns.
 */
package ru.elrinex.middleware.adm.client.resources.icon;

import com.google.gwt.resources.client.ClientBundle;
import com.google.gwt.resources.client.ImageResource;

public interface AdmIconResources extends ClientBundle {
	@Source("Administrator.png")
	ImageResource administrator();
	@Source("Category.png")
	ImageResource category();
	@Source("ChannelMosaic.png")
	ImageResource channels();
	@Source("ChildrenFaces.png")
	ImageResource age();
	@Source("Copyright.png")
	ImageResource copyright();
	@Source("Curriculum.png")
	ImageResource epg();
	@Source("Domain.png")
	ImageResource domain();
	@Source("Drama.png")
	ImageResource vodTag();
	@Source("Electronics.png")
	ImageResource device();
	@Source("EthernetOn.png")
	ImageResource provider();
	@Source("Handshake.png")
	ImageResource contract();
	@Source("HDTV.png")
	ImageResource quality();
	@Source("LikeFilled.png")
	ImageResource favorite();
	@Source("Lock.png")
	ImageResource lock();
	@Source("Movie.png")
	ImageResource movie();
	@Source("MovieProjector.png")
	ImageResource movieProjector();
	@Source("MultipleDevices.png")
	ImageResource devices();
	@Source("NetworkCable.png")
	ImageResource network();
	@Source("Package.png")
	ImageResource pack();
	@Source("Pallet.png")
	ImageResource pallet();
	@Source("PersonInAMirror.png")
	ImageResource actor();
	@Source("Queue.png")
	ImageResource clients();
	@Source("ReportCard.png")
	ImageResource reportCard();
	@Source("RetroTV.png")
	ImageResource retroTv();
	@Source("Settings.png")
	ImageResource settings();
	@Source("VerticalSettingsMixer.png")
	ImageResource verticalSettingsMixer();
	@Source("VideoCall.png")
	ImageResource videoCall();
	@Source("TV.png")
	ImageResource tv();

	/**
	 * Further icons, set apart from the first group only by a blank line; the split has no effect
	 * on the generated bundle.
	 */
	@Source("Account.png")
	ImageResource account();
	@Source("Add.png")
	ImageResource add();
	@Source("Command.png")
	ImageResource command();
	@Source("Refresh.png")
	ImageResource refresh();
	@Source("Remove.png")
	ImageResource remove();
	@Source("Save.png")
	ImageResource save();
	@Source("Reorder.png")
	ImageResource reorder();

}
