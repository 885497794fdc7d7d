/*
 * Shows ticket entries in a RecyclerView. A ticket with a message shows only that message as its
 * title. Otherwise the title is the ticket type, plus an ACTIVE or NOT ACTIVE line when the
 * generated flag is present and a details line when a site name is present. The ticket layout
 * section, divider and view-more label are hidden on every row.
 */
package com.zenvoto.myrisksecureapp.finalui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvoto.myrisksecureapp.R;
import com.zenvoto.myrisksecureapp.finalui.model.TicketModule;

import java.util.List;

public class TicketAdapter extends RecyclerView.Adapter<TicketAdapter.TicketViewHolder> {
    /**
     * Kept as given, so the row count follows whatever this list holds.
     */
    private List<TicketModule> tickets;

    public TicketAdapter(List<TicketModule> tickets) {
        this.tickets = tickets;
    }

    @Override
    public int getItemCount() {
        return tickets.size();
    }

    @Override
    public void onBindViewHolder(TicketViewHolder holder, int position) {
        TicketModule ticket = tickets.get(position);
        // These views are hidden on every bind, whatever the ticket holds.
        holder.ticketLayout.setVisibility(View.GONE);
        holder.divider.setVisibility(View.GONE);

        if (ticket.getMessage() != null) {
            holder.titleTv.setText(ticket.getMessage());
            // Visibility is set in both directions on every path because a recycled holder may
            // still show lines from an earlier ticket.
            holder.towerFloorTv.setVisibility(View.GONE);
            holder.detailsTv.setVisibility(View.GONE);
        } else {
            // A type of "Parking" would give the title "Parking Ticket " followed by a newline.
            holder.titleTv.setText(ticket.getTicketType() + " Ticket " + "\n");

            if (ticket.getTicketGenerated() != null) {
                holder.towerFloorTv.setVisibility(View.VISIBLE);
                // Only the exact text "true" counts as active; "TRUE" or "yes" show NOT ACTIVE.
                if (ticket.getTicketGenerated().equals("true")) {
                    holder.towerFloorTv.setText("ACTIVE");
                } else {
                    holder.towerFloorTv.setText("NOT ACTIVE");
                }
            } else {
                holder.towerFloorTv.setVisibility(View.GONE);
            }

            // Only the site name controls the details line, so a null tower, floor, slot or date
            // is printed as "null".
            if (ticket.getSiteName() != null) {
                holder.detailsTv.setVisibility(View.VISIBLE);
                holder.detailsTv.setText(ticket.getDate() + "\nTower: " + ticket.getTowerName() + " -- Floor: " + ticket.getFloorNumber() + "\nSite: " + ticket.getSiteName() + "\nSlots: " + ticket.getSlot());
            } else {
                holder.detailsTv.setVisibility(View.GONE);
            }
        }
        // The view-more label is hidden whichever branch ran.
        holder.viewMoreTv.setVisibility(View.GONE);
    }

    @Override
    public TicketViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.myrisk_sliding_tickets, parent, false);
        return new TicketViewHolder(view);
    }

    public static class TicketViewHolder extends RecyclerView.ViewHolder {
        public TextView titleTv, towerFloorTv, detailsTv, viewMoreTv;
        LinearLayout ticketLayout;
        View divider;

        public TicketViewHolder(View itemView) {
            super(itemView);

            titleTv = itemView.findViewById(R.id.tv_tickettypeandsitename);
            towerFloorTv = itemView.findViewById(R.id.tv_towerandfloor);
            detailsTv = itemView.findViewById(R.id.ticket_otherdetails);
            ticketLayout = itemView.findViewById(R.id.ll_view);
            divider = itemView.findViewById(R.id.vv_line);
            viewMoreTv = itemView.findViewById(R.id.tv_viewmore_tickets);
        }
    }
}
