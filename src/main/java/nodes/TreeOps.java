/*
 * Declares the operations an implementation must supply over the nodes hierarchy, and inherits the
 * Container comparison from Comparer. Its parameters use the package's empty interfaces, so the
 * static type of an argument decides which overload is chosen. Several results feed back in as
 * arguments: the Token from getFolder goes to getSize or add, and the EntryList from getList goes
 * to getNodeList or nodePosition. No state or required call order is declared.
 */
package nodes;

import model.ModelBinding;
import model.NodeModel;
import model.RenderState;
import model.Summary;
import model.UserRepository;
import model.VpnServiceController;
import model.Details;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

import favorites.FavoriteModel;

/**
 * Container operations
 * 
 */
public interface TreeOps extends Comparer {

	public boolean add(Token token, Item e);

	public NodeModel buildChildren(Branch branch);

	/**
	 * Raw ArrayList, so the compiler does not check the element type of the path.
	 */
	public NodeModel buildModel(ArrayList path);

	public NodeModel buildPath(Entry node);

	public Node createNode(Branch item);

	public UserRepository createRow(Row binder);

	public UserRepository createSheaf(Section header);

	public UserRepository getBinder(Row item);

	public boolean getCaption(Container entry);

	public int getChildCount(Item item);

	public FavoriteModel getCollection(Folder item);

	public Collection<Element> getContents(Item e);

	public int getDepth(Element child);

	public Details getDetails(Element instance);

	public Token getFolder(Item item, int position);

	public UserRepository getFooter(Element entry);

	public UserRepository getHeader(Container entry);

	public Element getHost(Element item);

	/**
	 * NodeList is one EntryList implementation; the result is the type that getNodeList and
	 * nodePosition accept.
	 */
	public EntryList getList(Container location);

	public ModelBinding getModelFor(Leaf item);

	/**
	 * Container extends Element, so at compile time a Container-typed argument binds to this
	 * overload rather than to the Element one below.
	 */
	public Entry getNode(Container item, int position);

	public Entry getNode(Element entry, int position);

	public Entry getNodeList(EntryList list, int position);

	public Item getNull(Element item);

	public VpnServiceController getPresentation(Container item);

	public Branch getRenderSource(Container item);

	public RenderState getRenderState(Container renderer);

	/**
	 * Branch extends Container, so a Branch-typed argument selects this TypeEditor overload;
	 * widening the argument to Container selects the mapper overload.
	 */
	public typesubst.TypeEditor getRow(Branch item);

	public typesubst.TypeSubstitutionMapper getRow(
			Container item);

	public int getSize(Token token);

	public Summary getSummary(Element instance);

	public NodeModel getTest(Element element);

	public UserRepository getUi(Container entry,
			boolean last);

	public void setValue(Container item, Item value);

	public boolean has(Item item);

	public boolean isAccepted(Item item);

	public boolean included(Item item,
			Item other);

	public boolean isBinarySearch(Container container);

	public boolean isClosable(Branch item);

	public boolean isCollapsed(Container container);

	public boolean isDirty(Element top);

	public boolean isEditable(Element item);

	public boolean isEmpty(Element container);

	public boolean isMarked(Element element);

	public boolean isEnum(Item wrappedObject);

	public boolean isExpanded(Branch item);

	public boolean isGroup(Item item);

	public boolean isHidden(Container item);

	public boolean isOrdered(Container item);

	/**
	 * A separate method from isReadonly below, which differs only in letter case and takes Item.
	 */
	public boolean isReadOnly(Element child);

	public boolean isReadonly(Item item);

	public boolean isRemovable(Item e);

	public boolean isSet(Container container);

	/**
	 * Raw Set, so its element type is unchecked.
	 */
	public Set keySet(Container top);

	public int nodePosition(EntryList list);

	public int positionOf(Entry node);

	public Container getParent(Element child);

	public Container getRoot(Element item);

	public boolean isTree(Item child);

	public boolean isUnordered(Container item);

	public boolean isValid(Entry entry);
}
