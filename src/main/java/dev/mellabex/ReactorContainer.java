/*
 * Builds the reactor window: slots 0 to 99 show a 10 by 10 page of one reactor layer, followed by
 * fuel, waste, two module slots and the 36 player slots. The layer, column and row fields choose
 * the page, and every change to them or to the tile's dimensions runs refreshLayout, which
 * re-clamps the view and moves slots on or off screen. Clicks, shift-clicks and button ids route
 * through the fill, refill and insert helpers. Each tick the server sends eighteen tile values as
 * 16-bit halves, which the client-side receiver reassembles.
 */
package dev.mellabex;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.ICrafting;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class ReactorContainer extends Container {
    public final ReactorTile tile;
    /**
     * Container slot indices, distinct from the tile's own inventory indices such as
     * PocketLayout.FUEL; the 36 player slots run from PLAYER_START to the end of the list, 27 main
     * then 9 hotbar.
     */
    public static final int PAGE_CELLS=100, FUEL_SLOT=100, WASTE_SLOT=101,
        MODULE_1_SLOT=102, MODULE_2_SLOT=103, PLAYER_START=104;
    /**
     * The layer picks the vertical slice shown; column and row are the tile x and z of the page's
     * top-left cell.
     */
    public int layer=0,column=0,row=0;
    /**
     * The dimension string seen at the last layout pass; the tick sync compares against it to
     * rerun the layout after a resize.
     */
    private String layoutShape="";

    public ReactorContainer(InventoryPlayer inv, ReactorTile tile){
        this.tile=tile;
        // These must be added first so that page slot i sits at list index i, which slotForCell
        // and refreshLayout rely on.
        for(int i=0;i<PAGE_CELLS;i++) func_75146_a(new ReactorCellSlot(this,i));
        func_75146_a(new Slot(tile,PocketLayout.FUEL,184,100){public boolean func_75214_a(ItemStack s){return Parts.fuel(s);}});
        func_75146_a(new Slot(tile,PocketLayout.WASTE,248,100){public boolean func_75214_a(ItemStack s){return false;}});
        // Module slots hold one item each and ask the tile whether the module may be removed.
        for(int i=0;i<2;i++){ final int index=PocketLayout.MODULE_1+i; func_75146_a(new Slot(tile,index,260+i*24,170){public int func_75219_a(){return 1;} public boolean func_75214_a(ItemStack s){return tile.func_94041_b(index,s);} public boolean func_82869_a(EntityPlayer p){return tile.canRemoveModule(index);}});}
        for(int y=0;y<3;y++)for(int x=0;x<9;x++) func_75146_a(new Slot(inv,x+y*9+9,78+x*18,152+y*18));
        for(int x=0;x<9;x++) func_75146_a(new Slot(inv,x,78+x*18,210));
        // The coordinates given above are provisional; this pass overwrites them with the header,
        // shift and extra offsets.
        refreshLayout();
    }
    /**
     * Clamped to 0..sizeY-1, so stepping past either end stops at the first or last layer.
     */
    public void setLayer(int next){ layer=Math.max(0,Math.min(tile.sizeY()-1,next)); refreshLayout(); }
    /**
     * Example: with column 10 and row 0, page 23 maps to x 13, z 2 on the current layer, or to -1
     * if x or z falls outside the tile's extents.
     */
    public int cellForPage(int page){int x=column+page%10,z=row+page/10;return page>=0&&page<PAGE_CELLS&&x<tile.sizeX()&&z<tile.sizeZ()?PocketLayout.slot(x,layer,z):-1;}
    /**
     * The inverse of cellForPage: null when the cell is on another layer or outside the 10 by 10
     * window.
     */
    public Slot slotForCell(int cell){int x=PocketLayout.x(cell)-column,z=PocketLayout.z(cell)-row;return PocketLayout.y(cell)!=layer||x<0||x>=10||z<0||z>=10?null:(Slot)field_75151_b.get(z*10+x);}
    /**
     * The page never starts past sizeX-10 or sizeZ-10; on reactors narrower than 10, that bound is
     * negative and the max turns it into 0.
     */
    public void setView(int x,int z){column=Math.max(0,Math.min(tile.sizeX()-10,x));row=Math.max(0,Math.min(tile.sizeZ()-10,z));refreshLayout();}
    /** Regenerate slot coordinates from the tile's flags and dimensions. */
    public void refreshLayout(){
        layoutShape=tile.dimensions();
        // Re-clamping here keeps the view valid after a shrink, so no page maps past the new
        // extents.
        layer=Math.max(0,Math.min(tile.sizeY()-1,layer));
        column=Math.max(0,Math.min(tile.sizeX()-10,column));
        row=Math.max(0,Math.min(tile.sizeZ()-10,row));
        int shift=ReactorScreenLayout.shift(tile);
        // Reactors narrower than nine cells are shifted right by 9 pixels per missing column,
        // which centres the grid; with sizeX 5 the offset is (9-5)*9 = 36. Pages with no cell move
        // to y -1000 to hide them.
        for(int i=0;i<PAGE_CELLS;i++){Slot slot=(Slot)field_75151_b.get(i);slot.field_75223_e=12+(Math.max(9,Math.min(10,tile.sizeX()))-Math.min(10,tile.sizeX()))*9+i%10*18;slot.field_75221_f=cellForPage(i)>=0?36+ReactorScreenLayout.header(tile)+i/10*18:-1000;}
        int extra=ReactorScreenLayout.extra(tile), header=ReactorScreenLayout.header(tile);
        ((Slot)field_75151_b.get(FUEL_SLOT)).field_75221_f=100+header;
        ((Slot)field_75151_b.get(FUEL_SLOT)).field_75223_e=184+shift;
        ((Slot)field_75151_b.get(WASTE_SLOT)).field_75221_f=100+header;
        ((Slot)field_75151_b.get(WASTE_SLOT)).field_75223_e=248+shift;
        // Advanced tiles hide the module slots; the player inventory is shifted by only half the
        // horizontal shift.
        for(int i=0;i<2;i++){Slot slot=(Slot)field_75151_b.get(MODULE_1_SLOT+i);slot.field_75221_f=tile.isAdvanced()?-1000:170+extra;slot.field_75223_e=260+i*24+shift;}
        for(int i=0;i<36;i++){Slot slot=(Slot)field_75151_b.get(PLAYER_START+i);slot.field_75221_f=(i<27?152+i/9*18:210)+extra;slot.field_75223_e=78+i%9*18+shift/2;}
    }
    public boolean func_75145_c(EntityPlayer p){return tile.func_70300_a(p);}
    /**
     * Button ids: 10-18 choose layers 0-8, 30 and 31 step down or up, and 50-53 move the page 10
     * cells left, right, up or down. Ids 0-6, and on advanced tiles 40-45, are tile actions, and 7
     * clears the layout. Ids 30, 31 and 40 and above also resend the whole container to a server
     * player.
     */
    public boolean func_75140_a(EntityPlayer p,int id){if(!func_75145_c(p))return false; if(id>=10&&id<=18)setLayer(id-10); else if(id==30||id==31)setLayer(layer+(id==30?-1:1)); else if(id>=50&&id<=53)setView(column+(id==50?-10:id==51?10:0),row+(id==52?-10:id==53?10:0)); else if(id>=0&&id<=6){tile.action(id);refreshLayout();} else if(id>=40&&id<=45&&tile.isAdvanced()){tile.action(id);refreshLayout();} else if(id==7)return clearLayout(); else return false; if((id==30||id==31||id>=40)&&p instanceof EntityPlayerMP)((EntityPlayerMP)p).func_71120_a(this); return true;}
    /** Move every installed cell into the player inventory, dropping what does not fit. */
    boolean clearLayout(){
        // Nothing is removed while deployed, and the caller gets false.
        if(tile.deployed)return false;
        List<ItemStack> overflow=new ArrayList<>();
        for(int index:tile.occupiedLayout()){
            // Taking Integer.MAX_VALUE empties the index in one call.
            ItemStack stack=tile.func_70298_a(index,Integer.MAX_VALUE);
            if(stack==null)continue;
            // Player slots are tried in forward order; whatever does not fit stays in stack.
            func_75135_a(stack,PLAYER_START,field_75151_b.size(),false);
            // Leftovers first top up earlier overflow stacks of the same item and tags, up to the
            // smaller of 64 and the max stack size. Example: two 40-item leftovers of a 64-stack
            // item become 64 and 16, so only two drops remain.
            for(ItemStack waiting:overflow){
                if(stack.field_77994_a<=0)break;
                if(waiting.func_77969_a(stack)&&ItemStack.func_77970_a(waiting,stack)){
                    int move=Math.min(stack.field_77994_a,Math.min(64,waiting.func_77976_d())-waiting.field_77994_a);
                    if(move>0){waiting.field_77994_a+=move;stack.field_77994_a-=move;}
                }
            }
            if(stack.field_77994_a>0)overflow.add(stack);
        }
        for(ItemStack stack:overflow)tile.drop(stack);
        // Runs after every clear that was not refused, even when nothing was moved.
        tile.resizeError=0; tile.func_70296_d();
        return true;
    }
    /**
     * With a bulk coolant container held, a left or right click on an inventory
     * coolant cell returns all or one of its portions to the container; a click
     * on a reactor cell fills it or pours it back.
     */
    public ItemStack func_75144_a(int slot, int button, int mode, EntityPlayer player){
        // The snapshot copy is returned rather than the changed stack, for both the inventory and
        // the reactor branch.
        ItemStack held=player.field_71071_by.func_70445_o();
        if(slot>=PLAYER_START&&slot<field_75151_b.size()&&mode==0&&(button==0||button==1)
            &&LiquidCoolants.bulkContainer(held)){
            Slot source=(Slot)field_75151_b.get(slot);
            ItemStack cell=source.func_75211_c();
            if(cell!=null&&cell.func_77973_b() instanceof CoolantCell){
                ItemStack before=cell.func_77946_l();
                refillInventoryTank(held,slot,button==1?1:cell.field_77994_a);
                return before;
            }
        }
        if(slot>=0&&slot<PAGE_CELLS&&mode==0&&(button==0||button==1)
            &&LiquidCoolants.bulkContainer(held)){
            ItemStack before=((Slot)field_75151_b.get(slot)).func_75211_c();
            // A deployed reactor leaves the cell unchanged, yet the click is still consumed and
            // never reaches the default handling.
            if(!tile.deployed){
                if(before==null)fillFromTank(held,slot);
                else refillTank(held,slot);
            }
            return before==null?null:before.func_77946_l();
        }
        // Every other click, and any click without a bulk coolant container held, gets the default
        // slot handling.
        return super.func_75144_a(slot,button,mode,player);
    }
    /** Return up to the given number of portions from an inventory coolant cell stack into the held tank. */
    boolean refillInventoryTank(ItemStack held,int slot,int portions){
        if(slot<PLAYER_START||slot>=field_75151_b.size())return false;
        Slot source=(Slot)field_75151_b.get(slot); ItemStack cell=source.func_75211_c();
        // recoverPortions reports how many portions went back; zero leaves the slot untouched.
        if(LiquidCoolants.recoverPortions(held,cell,portions)==0)return false;
        // An emptied stack is cleared; otherwise the slot is only marked changed.
        if(cell.field_77994_a==0)source.func_75215_d(null); else source.func_75218_e();
        return true;
    }
    /** Pour the cell in a reactor page slot back into the held tank. */
    boolean refillTank(ItemStack tank,int slot){
        // Only visible page slots that map to a real cell qualify.
        if(tile.deployed||slot<0||slot>=PAGE_CELLS||cellForPage(slot)<0)return false;
        Slot target=(Slot)field_75151_b.get(slot);
        // refillPortion yields the tank's new state, which commitTank applies only when it is not
        // null; the cell is removed afterwards.
        ItemStack refilled=LiquidCoolants.refillPortion(tank,target.func_75211_c());
        if(refilled==null)return false;
        LiquidCoolants.commitTank(tank,refilled); target.func_75215_d(null); return true;
    }
    /** Fill one reactor page slot, or all of them when startSlot is negative, with cells drained from the tank. */
    int fillFromTank(ItemStack tank,int startSlot){
        if(tile.deployed||!LiquidCoolants.bulkContainer(tank))return 0;
        // A negative start covers the whole page 0..99; otherwise only that one slot is filled.
        int count=0, first=startSlot<0?0:startSlot, last=startSlot<0?PAGE_CELLS:startSlot+1;
        for(int slot=first;slot<last;slot++){
            if(slot<0||slot>=PAGE_CELLS||cellForPage(slot)<0)continue;
            Slot target=(Slot)field_75151_b.get(slot);
            // Occupied slots and boundary cells are skipped without draining anything.
            if(target.func_75216_d()||tile.boundary(cellForPage(slot)))continue;
            // A drained portion is committed only if the slot accepts the cell, so a rejected cell
            // leaves the tank as it was. A null pour ends the loop.
            LiquidCoolants.Pour pour=LiquidCoolants.drainPortion(tank);
            if(pour==null)break;
            if(target.func_75214_a(pour.cell)){LiquidCoolants.commitTank(tank,pour.tank);target.func_75215_d(pour.cell);count++;}
        }
        return count;
    }
    /**
     * Shift-click in both directions. Reactor slots empty into the player
     * inventory; modules and fuel go to their dedicated slots, other stacks
     * into the visible reactor cells, and bulk coolant containers fill the
     * empty reactor cells.
     */
    public ItemStack func_82846_b(EntityPlayer player,int index){
        // Null here and below signals that nothing moved.
        if(index<0||index>=field_75151_b.size())return null;
        Slot source=(Slot)field_75151_b.get(index);
        if(!source.func_75216_d()||!source.func_82869_a(player))return null;
        ItemStack stack=source.func_75211_c(), before=stack.func_77946_l();
        // A bulk container in the player inventory fills every visible empty cell, after which its
        // slot is only marked changed.
        if(index>=PLAYER_START&&LiquidCoolants.bulkContainer(stack)){
            int gained=fillFromTank(stack,-1);
            if(gained==0)return null;
            source.func_75218_e(); return before;
        }
        if(index<PLAYER_START){
            // Reactor, fuel, waste and module slots empty into the player slots starting from the
            // last hotbar slot; if nothing merges, the call ends here.
            if(!func_75135_a(stack,PLAYER_START,field_75151_b.size(),true))return null;
        }else if(ExpansionModule.matches(stack,1))insert(stack,MODULE_1_SLOT);
        else if(ExpansionModule.matches(stack,2))insert(stack,MODULE_2_SLOT);
        else if(Parts.fuel(stack))insert(stack,FUEL_SLOT);
        else for(int i=0;i<PAGE_CELLS&&stack.field_77994_a>0;i++)if(cellForPage(i)>=0)insert(stack,i);
        // An unchanged count means nothing moved.
        if(stack.field_77994_a==before.field_77994_a)return null;
        if(stack.field_77994_a==0)source.func_75215_d(null); else source.func_75218_e();
        // The pickup hook runs with what remains of the stack.
        source.func_82870_a(player,stack);
        return before;
    }
    /**
     * Does nothing when the slot rejects the item or already holds a different item or different
     * tags. The limit is the smaller of the slot limit and the max stack size; for cell slots that
     * is 1, so an empty cell slot takes one item and an occupied one takes none. A new stack is a
     * copy sized to the amount moved, and the source shrinks by the same amount in both branches.
     */
    private void insert(ItemStack source,int index){
        Slot dest=(Slot)field_75151_b.get(index);
        if(!dest.func_75214_a(source))return;
        ItemStack current=dest.func_75211_c();
        if(current!=null&&(!current.func_77969_a(source)||!ItemStack.func_77970_a(current,source)))return;
        int limit=Math.min(dest.func_75219_a(),source.func_77976_d());
        int amount=Math.min(source.field_77994_a,limit-(current==null?0:current.field_77994_a));
        if(amount<=0)return;
        if(current==null){current=source.func_77946_l();current.field_77994_a=amount;dest.func_75215_d(current);}
        else{current.field_77994_a+=amount;dest.func_75218_e();}
        source.field_77994_a-=amount;
    }
    public void func_75132_a(ICrafting crafter){super.func_75132_a(crafter);
        // A server player also receives the catalog for this window id when it starts watching.
        if(crafter instanceof EntityPlayerMP)CatalogNetwork.send(field_75152_c,(EntityPlayerMP)crafter);}
    /**
     * Each tick this reruns the layout if the dimension string changed, then sends all eighteen
     * values every time. Each value is split into a low 16-bit half on id 2i and a high half on id
     * 2i+1; energy 70000 goes out as 4464 and 1.
     */
    public void func_75142_b(){ if(!layoutShape.equals(tile.dimensions()))refreshLayout(); tile.refreshLimits(); super.func_75142_b(); int[]values={tile.energy,tile.fuel,tile.waste,tile.insertion,tile.production,tile.status,tile.heat,tile.enabled?1:0,tile.deployed?1:0,tile.size,tile.resizeError,tile.sizeX(),tile.sizeY(),tile.sizeZ(),tile.limitX,tile.limitY,tile.limitZ,tile.hasLayout()?1:0}; for(Object o:field_75149_d){ICrafting c=(ICrafting)o; for(int i=0;i<values.length;i++){c.func_71112_a(this,i*2,values[i]&0xffff); c.func_71112_a(this,i*2+1,values[i]>>>16);}}}
    /**
     * Holds the last received half for each of the 36 ids.
     */
    private final int[]halves=new int[36];
    /**
     * Masking to 16 bits keeps only the half, so a sign-extended value still recombines correctly.
     * A pair is recombined whenever either half arrives, so until both halves of an update land a
     * field may mix old and new halves. Size and extents apply only when valid, extents only on
     * advanced tiles, and each is followed by a layout pass.
     */
    public void func_75137_b(int id,int value){ if(id<0||id>=halves.length)return; halves[id]=value&0xffff; int v=halves[id/2*2]|(halves[id/2*2+1]<<16); switch(id/2){case 0:tile.energy=v;break; case 1:tile.fuel=v;break; case 2:tile.waste=v;break; case 3:tile.insertion=v;break; case 4:tile.production=v;break; case 5:tile.status=v;break; case 6:tile.heat=v;break; case 7:tile.enabled=v!=0;break; case 8:tile.deployed=v!=0;break; case 9:if(PocketLayout.validSize(v)){tile.size=v;refreshLayout();}break; case 10:tile.resizeError=v;break; case 11:if(tile.isAdvanced()&&PocketLayout.validExtent(v)){tile.width=v;refreshLayout();}break; case 12:if(tile.isAdvanced()&&PocketLayout.validExtent(v)){tile.height=v;refreshLayout();}break; case 13:if(tile.isAdvanced()&&PocketLayout.validExtent(v)){tile.depth=v;refreshLayout();}break; case 14:tile.limitX=v;break; case 15:tile.limitY=v;break; case 16:tile.limitZ=v;break; case 17:tile.layoutPresent=v!=0;break;}}
}
